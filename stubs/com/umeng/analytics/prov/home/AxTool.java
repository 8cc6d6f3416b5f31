// Plain stand-in for the ad SDK: it shows no ad, logs each call under tag AxTool and answers its
// listeners as the SDK would when an ad is present.
package com.umeng.analytics.prov.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AxTool
{
    private static final String TAG = "AxTool";
    static Listener intervalListener;
    static boolean bannerVisible;

    public static void adInit(Activity activity)
    {
        Log.d(TAG, "adInit");
    }

    public static void adIntervalInit(Activity activity, Listener listener)
    {
        intervalListener = listener;
        Log.d(TAG, "adIntervalInit");
        listener.onAdInitSucessed("interval");
    }

    public static void adIntervalShow(Activity activity, final int id)
    {
        Log.d(TAG, "adIntervalShow " + id);
        final Listener listener = intervalListener;
        // The SDK answers later, so the answer is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onAdPresent("interval " + id);
            }
        });
    }

    public static void adBannerAdd(Activity activity, int id, Listener listener)
    {
        Log.d(TAG, "adBannerAdd " + id);
        listener.onAdPresent("banner " + id);
    }

    public static void adBannerSetVisible(boolean visible)
    {
        bannerVisible = visible;
        Log.d(TAG, "adBannerSetVisible " + visible);
    }
}
