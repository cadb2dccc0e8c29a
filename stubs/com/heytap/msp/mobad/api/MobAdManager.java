// Stand-in for the ad SDK's manager, an ad service that is not rebuilt: it logs init and exit.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    public static final String TAG = "MobAd";
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        Log.d(TAG, "init " + appId);
    }

    public void exit(Context context) {
        Log.d(TAG, "exit " + context);
    }
}
