/*
 * Checks how the service tags become AdMgr's ad state. The xs and yx tags fill one switch array,
 * the ggcl tags give GetShunXu its row number, and swapXsYx2Adid turns a slot kind and number into
 * GGid and adId.
 */
package com.example.cmcc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service tags that switch, order and number the ad slots. */
@RunWith(RobolectricTestRunner.class)
public class AdSwitchTest
{
    @Test
    public void xsTagsSwitchSlotsOneToTenAndYxTagsGoOnFromEleven()
    {
        StartTest.startWith("xs1,xs10,yx1,yx11");

        boolean[] expected = new boolean[1 + AdMgr.XS_NUM + AdMgr.YX_NUM];
        // Index 0 stays unused; with XS_NUM at 10, yx1 lands at 11 and yx11 at 21.
        expected[1] = expected[10] = expected[11] = expected[21] = true;
        assertArrayEquals(expected, AdMgr.adSwitch);

        // A new start rebuilds the switches, so xs1 from the last start is off.
        StartTest.startWith("xs2");
        assertEquals(false, AdMgr.adSwitch[1]);
        assertEquals(true, AdMgr.adSwitch[2]);
    }

    @Test
    public void shunXuIsTheFirstGgclTagThatIsOnAndZeroWithNone()
    {
        StartTest.startWith("ggcl8,ggcl6,yx6");
        // The answer is 6 and not 8, so the tag's number decides and not its place in the list;
        // yx6 plays no part.
        assertEquals(6, AdMgr.GetShunXu());

        StartTest.startWith("yx6");
        assertEquals(0, AdMgr.GetShunXu());
    }

    @Test
    public void swapXsYx2AdidNumbersXsThenYxAndKeepsBothWithoutAMatch()
    {
        AdMgr.swapXsYx2Adid("xs", 3);
        assertEquals(3, AdMgr.GGid);
        // adId is GGid minus one.
        assertEquals(2, AdMgr.adId);

        AdMgr.swapXsYx2Adid("yx", 1);
        assertEquals(11, AdMgr.GGid);
        assertEquals(10, AdMgr.adId);

        // xs11 is past the ten xs slots, so it matches nothing and leaves the values from the last
        // call.
        AdMgr.swapXsYx2Adid("xs", 11);
        assertEquals(11, AdMgr.GGid);
        assertEquals(10, AdMgr.adId);
    }
}
