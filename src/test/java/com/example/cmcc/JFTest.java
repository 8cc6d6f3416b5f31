/*
 * Calls JF.Show_GGT and JF's SDK listener directly, and reads the results from logged lines,
 * JF.OverTime and AdMgr.isFirstTime. The stub posts its interstitial answers to the main looper. A
 * test therefore idles the looper to deliver them, or sleeps in real time so that JF's one-second
 * timeout runs without them.
 */
package com.example.cmcc;

import static com.example.cmcc.StartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.analytics.prov.home.Listener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The interstitial, the banner, and the ad SDK's answers to JF. */
@RunWith(RobolectricTestRunner.class)
public class JFTest
{
    @Before
    public void startApp()
    {
        StartTest.startWith("");
        AdMgr.instance();
        // Every test starts with the seven-second flag set, so the first interstitial may show.
        AdMgr.JF7miao = true;
        AdMgr.isFirstTime = false;
        ShadowLog.clear();
    }

    @Test
    public void interstitialShowsOnceWithinSevenSeconds()
    {
        JF.Show_GGT(AdMgr.AD_TYPE_CHA_PING, 3);
        assertEquals(1, logs("TalkingDataGA", "开始调取JF广告"));
        assertEquals(1, logs("AxTool", "adIntervalShow"));
        // Only idling the looper delivers the onAdPresent that the stub posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logs("TalkingDataGA", "JF广告显示成功"));

        // The earlier show leaves this call inside the seven seconds, so it logs the wait and
        // makes no SDK call.
        AdMgr.isFirstTime = true;
        JF.Show_GGT(AdMgr.AD_TYPE_CHA_PING, 3);
        assertEquals(1, logs("qygad", "等待7秒未到"));
        assertEquals(1, logs("AxTool", "adIntervalShow"));
        assertEquals(false, AdMgr.isFirstTime);
    }

    @Test
    public void firstInterstitialNotShownWithinOneSecondIsATimeout() throws InterruptedException
    {
        AdMgr.isFirstTime = true;
        JF.Show_GGT(AdMgr.AD_TYPE_CHA_PING, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The present arrived before the second was up, so no timeout clears isFirstTime.
        Thread.sleep(1500);
        assertEquals(true, AdMgr.isFirstTime);

        AdMgr.JF7miao = true;
        JF.Show_GGT(AdMgr.AD_TYPE_CHA_PING, 3);
        // The looper is not idled this time, so no present answers in time and the timeout fires.
        // It fires during a plain sleep, so it does not wait on the main looper.
        Thread.sleep(1500);
        assertEquals(false, AdMgr.isFirstTime);
        assertEquals(1, logs("qygad", "调取JF广告超时"));
    }

    @Test
    public void bannerIsAddedAndShown()
    {
        JF.Show_GGT(AdMgr.AD_TYPE_BANNER, 12);
        assertEquals(1, logs("AxTool", "adBannerAdd"));
        assertEquals(1, logs("AxTool", "adBannerSetVisible true"));
        assertEquals(0, logs("AxTool", "adIntervalShow"));
    }

    @Test
    public void presentNoAdAndFailedClearOverTimeAndOnlyNoAdAndFailedClearIsFirstTime()
    {
        // The listener is driven directly, with no show before it.
        Listener sdkAnswers = AdMgr.m_gdt.intervalListener;

        JF.OverTime = true;
        AdMgr.isFirstTime = true;
        sdkAnswers.onAdPresent("");
        assertEquals(false, JF.OverTime);
        assertEquals(true, AdMgr.isFirstTime);
        assertEquals(1, logs("TalkingDataGA", "JF广告显示成功"));

        JF.OverTime = true;
        sdkAnswers.onAdNoAd("");
        assertEquals(false, JF.OverTime);
        assertEquals(false, AdMgr.isFirstTime);

        JF.OverTime = true;
        AdMgr.isFirstTime = true;
        sdkAnswers.onAdFailed("");
        assertEquals(false, JF.OverTime);
        assertEquals(false, AdMgr.isFirstTime);
        // Two, because onAdNoAd and onAdFailed each log the failure event.
        assertEquals(2, logs("TalkingDataGA", "JF广告显示失败"));
    }
}
