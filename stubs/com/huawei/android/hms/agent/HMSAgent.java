// Plain stand-in for Huawei's mobile services agent: it keeps the application and reports success.
package com.huawei.android.hms.agent;

import android.app.Application;

public class HMSAgent
{
    static Application application;

    public static boolean init(Application app)
    {
        application = app;
        return true;
    }
}
