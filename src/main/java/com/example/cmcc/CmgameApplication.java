/*
 * When the app process starts, stores the Application in a static field and initialises the
 * payment SDK loader and HMSAgent before any activity runs.
 */
package com.example.cmcc;

import android.app.Application;

import com.chaoya.helper.UnitedPayLoader;
import com.huawei.android.hms.agent.HMSAgent;

public class CmgameApplication extends Application
{
    public static Application application=null;
    @Override
    public void onCreate()
    {
        super.onCreate();
        application = this;
        UnitedPayLoader.loadSdk(this);
        HMSAgent.init(this);
    }
}
