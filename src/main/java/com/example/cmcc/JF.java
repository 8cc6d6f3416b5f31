/*
 * Requests interstitial and banner ads through AxTool and keeps timing flags shared with AdMgr.
 * init must run first, because Show_GGT uses the static activity it stores. Show_GGT sets OverTime
 * to true before each interstitial request. intervalListener clears it when an ad is presented,
 * none is available or the request fails. A 1-second thread treats a still-true flag as a timeout,
 * and a 7-second thread gates repeat interstitial requests through AdMgr.JF7miao.
 */
package com.example.cmcc;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.prov.home.AxTool;
import com.umeng.analytics.prov.home.Listener;

import java.util.HashMap;
import java.util.Map;

public class JF {
	/**
	 * Only init sets this, so calling Show_GGT earlier throws NullPointerException.
	 */
	static Activity mActivity;
	static Context mContext;

	/**
	 * Stays true from a request until the listener reports a result or the 1-second check clears
	 * it.
	 */
	public static boolean OverTime = true;
	public static int ggid;

	public void init(Activity ac) {
		mActivity = ac;
		mContext = ac;
		AxTool.adInit(mActivity);
		AxTool.adIntervalInit(mActivity, intervalListener);
	}

	static Listener bannerListener = new Listener() {
		public void onAdFailed(String message) {
		}
		public void onAdInitSucessed(String message) {
		}

		public void onAdInitFailed(String message) {
		}
		public void onAdPresent(String message) {
		}
		public void onAdClosed(String message) {
		}
		public void onAdNoAd(String message) {
		}
		public void onAdClick(String message) {
		}
	};

	/**
	 * Never filled, so every listener event is sent to TalkingData with empty parameters.
	 */
	Map<String, Object> map = new HashMap<String, Object>();

	Listener intervalListener = new Listener() {
		public void onAdInitSucessed(String message) {
			System.out.println("-----------------------onAdInitSucessed = "
					+ message);
		}

		public void onAdInitFailed(String message) {
			System.out.println("-----------------------inter = " + message);
		}

		public void onAdPresent(String message) {
			OverTime = false;
			Log.d("qygad","**********JF插屏广告显示成功;");
			TalkingDataGA.onEvent("JF广告显示成功", map);
		}

		public void onAdClosed(String message) {
		}

		// No-ad and failure both clear AdMgr.isFirstTime, so later interstitial requests skip the
		// 1-second timeout thread.
		public void onAdNoAd(String message) {
			OverTime = false;
			Log.d("qygad","**********JF插屏广告显示失败："+message);
			AdMgr.isFirstTime=false;
			TalkingDataGA.onEvent("JF广告显示失败", map);
		}

		public void onAdFailed(String message) {
			OverTime = false;
			Log.d("qygad","**********JF插屏广告显示失败："+message);
			AdMgr.isFirstTime=false;
			TalkingDataGA.onEvent("JF广告显示失败", map);
		}

		public void onAdClick(String message) {
		}
	};

	public static void Show_GGT(int adType,int GGID) {

		ggid = GGID;
		// Set before the request, so a callback arriving within the second clears it and the
		// timeout branch is skipped.
		OverTime = true;
		Log.d("qygad","**********调取JF广告;");
		TalkingDataGA.onEvent("开始调取JF广告", null);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});

		// AD_TYPE_CHA_PING requests an interstitial and AD_TYPE_BANNER adds a banner. Other values
		// only log and send the start event.
		switch (adType) {
			case AdMgr.AD_TYPE_CHA_PING:
				if (AdMgr.JF7miao) {	// 上次调取插屏满7秒后才能再次调取

					// Cleared at once, so with calls at 0 s and 3 s the second takes the else
					// branch until the flag returns at 7 s.
					AdMgr.JF7miao = false;
					Log.d("qygad","**********调取JF插屏广告;");
					AxTool.adIntervalShow(mActivity, 0);
					if(AdMgr.isFirstTime){
						// 1秒内广告仍未显示则视为超时
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(OverTime){
									AdMgr.isFirstTime = false;
									Log.d("qygad","**********调取JF广告超时;改调虾米渠道广告");
									OverTime = false;
								}
							}
						}).start();
					}
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(7000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Log.d("qygad","********等待7秒已到，可以继续请求GDT了。");
							AdMgr.JF7miao = true;
						}
					}).start();
				}else {
					// Clears both flags as if this request had already finished.
					Log.d("qygad","********等待7秒未到，请oppo渠道广告");
					OverTime = false;
					AdMgr.isFirstTime=false;
				}

				break;
			case AdMgr.AD_TYPE_BANNER:
				Log.d("qygad","**********调取JFbanner广告;");
				// The banner listener's callbacks are all empty, so banner results update no
				// flags.
				AxTool.adBannerAdd(mActivity, 0, bannerListener);
				AxTool.adBannerSetVisible(true);
				break;

			default:
				break;
		}
	}
}
