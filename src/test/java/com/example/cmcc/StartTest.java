/*
 * Starts the app as Android would under Robolectric and gives the other tests two helpers.
 * startWith sets the tags property, then reruns the application's onCreate and a full MainActivity
 * setup so that AdMgr reads the new tags. logs counts captured log lines. The test here rebuilds
 * the expected switch array from the property with the xs and yx numbering rule.
 */
package com.example.cmcc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Android creates CmgameApplication from the manifest, then the launcher
 * MainActivity reads the ad switches from the tags that -Dunitedpay.tags gives (xs3,yx1 if none).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @BeforeClass
    public static void defaultTags()
    {
        // Set only when unset, so a value given on the command line wins.
        if(System.getProperty("unitedpay.tags") == null)
        {
            System.setProperty("unitedpay.tags", "xs3,yx1");
        }
    }

    /** Starts the app again with the given service tags, as the other tests need it. */
    static MainActivity startWith(String tags)
    {
        // The property is set before the start below, which reads it.
        System.setProperty("unitedpay.tags", tags);
        // Robolectric creates the application once, so its onCreate is called again by hand to
        // pick up the new tags.
        RuntimeEnvironment.getApplication().onCreate();
        // setup takes the activity through its lifecycle, so MainActivity.onCreate reads the
        // switches.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** How many lines under the tag hold the text. */
    static long logs(String tag, String text)
    {
        // A plain substring match, so adFailed also counts adFailed curQuDao=1; the counts run
        // until ShadowLog.clear.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void startsApplicationThenMainActivityWithTheGivenTags()
    {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
        assertSame(RuntimeEnvironment.getApplication(), CmgameApplication.application);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(main, MainActivity.activity);

        boolean[] expected = new boolean[AdMgr.adSwitch.length];
        // Same numbering as AdMgr: xsN switches index N and yxN switches index XS_NUM plus N,
        // while ggcl and other tags switch nothing.
        for(String tag : System.getProperty("unitedpay.tags").split(","))
        {
            if(tag.matches("xs\\d+"))
            {
                expected[Integer.parseInt(tag.substring(2))] = true;
            }
            else if(tag.matches("yx\\d+"))
            {
                expected[AdMgr.XS_NUM + Integer.parseInt(tag.substring(2))] = true;
            }
        }
        System.out.println("adSwitch = " + Arrays.toString(AdMgr.adSwitch));
        assertArrayEquals(expected, AdMgr.adSwitch);
    }
}
