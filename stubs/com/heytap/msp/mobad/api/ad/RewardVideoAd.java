// Stand-in for the ad SDK's reward video ad: a load completes once the main looper runs, and a show
// uses the ad up.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final String posId;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
    }

    public void loadAd(RewardVideoAdParams params) {
        Log.d(MobAdManager.TAG, "reward load " + posId + ", timeout " + params.fetchTimeout);
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.d(MobAdManager.TAG, "reward show " + posId);
        ready = false;
    }
}
