// Stand-in for the ad SDK's interstitial video ad: it logs each load and show.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd {
    private final String posId;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        this.posId = posId;
    }

    public void loadAd() {
        Log.d(MobAdManager.TAG, "interstitial load " + posId);
    }

    public void showAd() {
        Log.d(MobAdManager.TAG, "interstitial show " + posId);
    }
}
