// Stand-in for the game centre SDK, not rebuilt: the player confirms an exit at once, and is not
// verified unless a test set the verified info.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    private static final String TAG = "GameCenter";
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private String verifiedInfo;

    public static void init(String appSecret, Context context) {
        Log.d(TAG, "init " + appSecret);
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void setVerifiedInfo(String verifiedInfo) {
        this.verifiedInfo = verifiedInfo;
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.d(TAG, "onExit " + activity);
        callback.exitGame();
    }

    public void jumpLeisureSubject() {
        Log.d(TAG, "jumpLeisureSubject");
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (verifiedInfo == null) {
            callback.onFailure("player not verified", 1);
        } else {
            callback.onSuccess(verifiedInfo);
        }
    }
}
