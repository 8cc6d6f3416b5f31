/*
 * Stores the created activity in a static field before asking AdMgr for the ad switches. The
 * static reward methods show their toasts through that field, so they need an onCreate to have run
 * first.
 */
package com.example.cmcc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The launcher activity. The game's view is the engine's, so it has no layout: it only keeps
 * itself for AdMgr and reads the ad switches from the service tags.
 */
public class MainActivity extends Activity
{
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        AdMgr.getAdSwitch();
    }

    //视频广告奖励：复活
    public static void Relive()
    {
        Toast.makeText(activity, "复活成功", Toast.LENGTH_SHORT).show();
    }

    //视频广告奖励：解锁角色
    public static void UnlockCharacter()
    {
        Toast.makeText(activity, "角色已解锁", Toast.LENGTH_SHORT).show();
    }
}
