// Stand-in for the pay SDK's loader. It loads the enabled service tags from the system property
// unitedpay.tags, a comma-separated list such as xs3,yx1,ggcl6; with it unset no tag is on.
package com.chaoya.helper;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class UnitedPayLoader
{
    public static final Set<String> enabledTags = new HashSet<String>();

    public static void loadSdk(Context context)
    {
        enabledTags.clear();
        for(String tag : System.getProperty("unitedpay.tags", "").split(","))
        {
            if(!tag.trim().isEmpty())
            {
                enabledTags.add(tag.trim());
            }
        }
        Log.d("UnitedPayLoader", "loadSdk tags=" + enabledTags);
    }
}
