// Stand-in for the ad SDK's callback interface, which JF's listeners implement.
package com.umeng.analytics.prov.home;

public interface Listener
{
    void onAdFailed(String message);
    void onAdInitSucessed(String message);
    void onAdInitFailed(String message);
    void onAdPresent(String message);
    void onAdClosed(String message);
    void onAdNoAd(String message);
    void onAdClick(String message);
}
