// Stand-in for the TalkingData analytics SDK: it logs each event under tag TalkingDataGA.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA
{
    public static void onEvent(String name, Map<String, Object> map)
    {
        // Only logs the event, unlike the SDK, which also reports it.
        Log.d("TalkingDataGA", name + " " + map);
    }
}
