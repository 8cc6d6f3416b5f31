/*
 * Drives one ad request at a time through AdMgr's static state. The service tags pick a channel
 * row, and start and showAD begin the request. adFailed, adNext, adClick, adClose and adSuccess
 * stand in for the answers, which move curQuDao along the row, reorder it or end the request. A
 * success is checked through MainActivity's reward toasts, and everything else through lines
 * logged under fad and AxTool, counted by StartTest.logs.
 */
package com.example.cmcc;

import static com.example.cmcc.StartTest.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** One ad request through its channel row, and the game's answers to it. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest
{
    @Before
    public void freshRequest()
    {
        // The request state lives in static fields that outlast each test, so it is set back here
        // before every one.
        AdMgr.stop();
        AdMgr.curQuDao = 0;
        AdMgr.skipTimes = 0;
        AdMgr.JF7miao = true;
        AdMgr.isFirstTime = false;
        // Four zero priorities, one for each channel of row 0, which is the row chosen with no
        // ggcl tag or with a ggcl tag that has no row.
        AdMgr.adPriority = new int[AdMgr.adQuDaos[0].length];
        // Log counts in a test start from here and add up over every request the test makes, which
        // is why later asserts expect 2.
        ShadowLog.clear();
    }

    /** Starts the app with the tags, then asks for the interstitial of slot xs3 as the game does. */
    private static void requestWith(String tags)
    {
        StartTest.startWith(tags);
        // Set again after the start, so the interstitial is not held back by the seven-second
        // wait, whatever the start left in it.
        AdMgr.JF7miao = true;
        // Slot xs3 is GGid 3 and adId 2, so it is the tag xs3 that switches it on.
        AdMgr.swapXsYx2Adid("xs", 3);
        // start has to come before showAD, since before it adFailed and adClose do nothing, as the
        // tests below show.
        AdMgr.start();
        AdMgr.showAD();
    }

    @Test
    public void rowZeroShowsTheInterstitialThroughJFOnlyWhenTheSlotIsOn()
    {
        requestWith("");
        assertEquals(0, logs("AxTool", "adIntervalShow"));

        requestWith("xs3");
        assertEquals(1, logs("AxTool", "adIntervalShow"));
        assertEquals(0, logs("fad", "adFailed"));

        // Idling the main looper delivers the stub's posted onAdPresent, which clears OverTime.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, JF.OverTime);
    }

    @Test
    public void ggclPicksTheRowAndFailingChannelsMoveOnToTheInterstitial()
    {
        // ggcl6 is row 5: AD_LAN_MEI fails, then AD_QU_DAO shows.
        requestWith("xs3,ggcl6");
        // The failure is logged with curQuDao already at 1, the index of the channel tried next.
        assertEquals(1, logs("fad", "adFailed curQuDao=1"));
        assertEquals(1, logs("AxTool", "adIntervalShow"));
        assertEquals(1, AdMgr.curQuDao);

        // ggcl10 has no row of its own, so it takes row 0 as no tag does.
        AdMgr.curQuDao = 0;
        requestWith("xs3,ggcl10");
        // Two, because the count includes the show from the first request.
        assertEquals(2, logs("AxTool", "adIntervalShow"));
        assertEquals(0, AdMgr.curQuDao);
    }

    @Test
    public void heMeiTiStopsTheChain()
    {
        // ggcl3 is row 2, which begins with AD_HE_MEI_TI.
        requestWith("xs3,ggcl3");
        assertEquals(0, logs("fad", "adFailed"));
        assertEquals(0, logs("AxTool", "adIntervalShow"));
        assertEquals(0, AdMgr.curQuDao);
    }

    @Test
    public void requestEndsPastTheRowsEndAndAdFailedThenDoesNothing()
    {
        // ggcl9 is row 8, four AD_QU_DAO channels, each failed by the game in turn.
        requestWith("xs3,ggcl9");
        // Five failures for four channels. The fourth moves curQuDao to 4, past the row, which
        // ends the request. The fifth finds no request, so adFailed is logged only four times.
        for(int i = 0; i < 5; i++)
        {
            AdMgr.adFailed();
        }
        assertEquals(1, logs("fad", "showAD end curQuDao = 4"));
        assertEquals(4, logs("fad", "adFailed"));

        // The next request starts again at the row's first channel.
        assertEquals(0, AdMgr.curQuDao);
        // The retries in the loop add no adIntervalShow lines, which the count of 2 below depends
        // on; JF7miao is set again so that this request does reach the SDK.
        AdMgr.JF7miao = true;
        AdMgr.start();
        AdMgr.showAD();
        assertEquals(2, logs("AxTool", "adIntervalShow"));
    }

    @Test
    public void adFailedDoesNothingBeforeStart()
    {
        StartTest.startWith("");
        // Without a start there is no request, so the failure neither advances curQuDao nor logs.
        AdMgr.adFailed();
        assertEquals(0, AdMgr.curQuDao);
        assertEquals(0, logs("fad", "adFailed"));
    }

    @Test
    public void thirdStartClearsTheRequestState()
    {
        // freshRequest left skipTimes at 0; each start counts it up, to 1 and then 2, and the
        // third start sets it back to 0.
        AdMgr.start();
        AdMgr.start();
        assertEquals(2, AdMgr.skipTimes);
        AdMgr.start();
        assertEquals(0, AdMgr.skipTimes);
    }

    @Test
    public void adSuccessRewardsByGGidAndEndsTheRequest()
    {
        StartTest.startWith("");
        // GGid 10 is the slot whose reward is Relive.
        AdMgr.swapXsYx2Adid("xs", 10);
        AdMgr.start();
        // As if the request had reached its third channel.
        AdMgr.curQuDao = 2;
        AdMgr.adSuccess();
        assertEquals("复活成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdMgr.curQuDao);
        // The request ended with the success, so this failure does not move curQuDao.
        AdMgr.adFailed();
        assertEquals(0, AdMgr.curQuDao);

        // yx1 is GGid 11, whose reward is UnlockCharacter; adSuccess rewards without a new start.
        AdMgr.swapXsYx2Adid("yx", 1);
        AdMgr.adSuccess();
        assertEquals("角色已解锁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adCloseStopsOnlyAStartedRequest()
    {
        StartTest.startWith("");
        // No request is open yet, so adClose logs nothing.
        AdMgr.adClose();
        assertEquals(0, logs("fad", "adClose"));

        AdMgr.start();
        AdMgr.curQuDao = 1;
        AdMgr.adClose();
        assertEquals(1, logs("fad", "adClose curQuDao=1"));
        assertEquals(0, AdMgr.curQuDao);
        AdMgr.adFailed();
        assertEquals(0, AdMgr.curQuDao);
    }

    @Test
    public void adClickWeighsThreeAndAdNextMinusOneThenTheRowIsReordered()
    {
        // The test rewrites the static row in place, so a copy is kept and put back in the finally
        // block for the other tests.
        int[] row = AdMgr.adQuDaos[0].clone();
        AdMgr.Get_Channel = 0;
        try
        {
            // A click on the third channel puts it first, and its priority goes with it.
            AdMgr.curQuDao = 2;
            // Row 0 begins QU_DAO, HE_MEI_TI, LAN_MEI, ZI_YOU_TOU. LAN_MEI gets priority 3, and
            // the reorder makes it trade places with QU_DAO while the other two stay where they
            // are.
            AdMgr.adClick();
            assertArrayEquals(new int[] {3, 0, 0, 0}, AdMgr.adPriority);
            int[] clicked = {AdMgr.AD_LAN_MEI, AdMgr.AD_HE_MEI_TI, AdMgr.AD_QU_DAO, AdMgr.AD_ZI_YOU_TOU};
            assertArrayEquals(clicked, AdMgr.adQuDaos[0]);

            // A skip of the first channel puts it last.
            AdMgr.adPriority = new int[AdMgr.adQuDaos[0].length];
            AdMgr.adQuDaos[0] = row.clone();
            AdMgr.curQuDao = 0;
            // QU_DAO gets -1 and goes to the end, while the other three keep their order and move
            // up one.
            AdMgr.adNext();
            assertArrayEquals(new int[] {0, 0, 0, -1}, AdMgr.adPriority);
            int[] skipped = {AdMgr.AD_HE_MEI_TI, AdMgr.AD_LAN_MEI, AdMgr.AD_ZI_YOU_TOU, AdMgr.AD_QU_DAO};
            assertArrayEquals(skipped, AdMgr.adQuDaos[0]);
        }
        finally
        {
            AdMgr.adQuDaos[0] = row;
        }
    }
}
