/*
 * Wraps the mobile ad SDK in static methods that keep one rewarded video ad, one interstitial
 * video ad and one landscape splash ad, plus the activity they are built with. init must run
 * first: it stores the activity that every ad constructor and every show call uses, and it starts
 * the SDK. The rewarded and interstitial init methods create their ad and start loading it at
 * once. Each init method replaces the earlier instance in its field. The show methods post showAd
 * to the stored activity's UI thread.
 */
package com.dalvatia.stickman;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class AdSdk {
    /**
     * Stays null until init runs, and the ad constructors then receive null.
     */
    private static Activity activity;
    private static RewardVideoAd mRewardVideoAd;
    private static InterstitialVideoAd mInterstitialAd;
    private static LandSplashAd mLandSplashAd;

    /**
     * Does nothing when no splash ad was created, and the field keeps the destroyed instance.
     */
    public static void destroySplashAd() {
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
    }

    public static void init(Activity act) {
        activity = act;
        InitParams params = new InitParams.Builder().build();
        // Starts the SDK with default InitParams, before any ad object is made.
        MobAdManager.getInstance().init(act, "YOUR_AD_APP_ID", params);
    }

    public static void initInterstitialVideoAd(String posId, IInterstitialVideoAdListener listener) {
        Log.d("OppoAdSDK", "初始化插屏视频广告.");
        // A new call drops the earlier interstitial, and all load results go to this listener.
        mInterstitialAd = new InterstitialVideoAd(activity, posId, listener);
        loadInterstitialVideoAd();
    }

    public static void initRewardVideoAd(String posId, IRewardVideoAdListener listener) {
        Log.d("OppoAdSDK", "初始化激励视频广告.");
        mRewardVideoAd = new RewardVideoAd(activity, posId, listener);
        loadRewardVideoAd();
    }

    public static void initSplashAd(String posId, ISplashAdListener listener)
    {
        try {
            Log.d("OppoAdSDK", "加载闪屏广告.");
            // The fetch timeout here is 3000, against 10000 for the rewarded video request.
            SplashAdParams params = new SplashAdParams.Builder()
                    .setFetchTimeout(3000)
                    .setTitle("决斗火柴人")
                    .setDesc("开心大乱斗")
                    .build();
            // Only constructing the splash ad is needed; no separate load or show call follows.
            mLandSplashAd = new LandSplashAd(activity, posId, listener, params);
        }
        catch (Exception exp)
        {
            Log.w("OppoAdSDK", "", exp);
            // Construction errors go to the same listener with code -1, so callers have one
            // failure path.
            listener.onAdFailed(-1, exp.getMessage());
        }
    }

    public static boolean isRewardVideoAdLoaded() {
        // False both before initRewardVideoAd has run and while a load is still pending.
        return mRewardVideoAd != null && mRewardVideoAd.isReady();
    }

    public static void loadInterstitialVideoAd() {
        if (mInterstitialAd != null) {
            Log.d("OppoAdSDK", "请求加载插屏视频广告.");
            mInterstitialAd.loadAd();
        }
    }

    public static void loadRewardVideoAd() {
        Log.d("OppoAdSDK", "加载激励视频广告.");
        if (mRewardVideoAd != null) {
            RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                    .setFetchTimeout(10000)
                    .build();
            mRewardVideoAd.loadAd(params);
            // Readiness is read right after loadAd is requested, so it shows the state at request
            // time.
            Log.d("OppoAdSDK", "请求加载激励视频广告." + isRewardVideoAdLoaded());
        }
    }

    public static void showInterstitialVideoAd() {
        Log.d("OppoAdSDK", "展示插屏视频广告.");
        if (mInterstitialAd != null) {
            if (activity != null) {
                // The lambda reads the field when it runs on the UI thread, not when it is posted.
                activity.runOnUiThread(() -> mInterstitialAd.showAd());
            } else {
                mInterstitialAd.showAd();
            }
        }
    }

    public static void showRewardVideoAd() {
        Log.d("OppoAdSDK", "展示激励视频广告.");
        if (mRewardVideoAd != null) {
            if (activity != null) {
                activity.runOnUiThread(() -> mRewardVideoAd.showAd());
            } else {
                mRewardVideoAd.showAd();
            }
        }
    }
}
