// Stand-in for the ad SDK's splash ad: it shows over the activity it is given, so it needs one.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class LandSplashAd {
    public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        if (activity == null) {
            throw new IllegalArgumentException("splash ad " + posId + " needs an activity");
        }
        Log.d(MobAdManager.TAG, "splash " + posId + " over " + activity + ": " + params.title + ", "
                + params.desc + ", timeout " + params.fetchTimeout);
    }

    public void destroyAd() {
        Log.d(MobAdManager.TAG, "splash destroyed");
    }
}
