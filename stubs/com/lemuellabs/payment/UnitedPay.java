// Stand-in for the pay platform's SDK: only its service tags, which the project reads to switch
// and order its ads. The tags are the ones that UnitedPayLoader loaded.
package com.lemuellabs.payment;

import com.chaoya.helper.UnitedPayLoader;

public class UnitedPay
{
    private static final UnitedPay unitedPay = new UnitedPay();

    public static UnitedPay getInstance()
    {
        return unitedPay;
    }

    public boolean serviceTagEnabled(String tag)
    {
        return UnitedPayLoader.enabledTags.contains(tag);
    }
}
