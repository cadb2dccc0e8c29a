/*
 * Bridges game-center SDK calls to a PluginCallback set by the caller. init stores the activity
 * that exit uses. verify and exit pass SDK results to the callback that is set when the result
 * arrives, and skip it when it is null.
 */
package com.dalvatia.stickman;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterHelper {
    private static PluginCallback pcb;
    private static Activity activity;

    public static void exit() {
        // exitGame runs only when the SDK confirms the exit; it then shuts down the ad manager and
        // notifies the callback.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                Log.d("GameCenterSDK", "我要退出了。。。。");
                MobAdManager.getInstance().exit(activity);
                if (pcb != null) {
                    pcb.onExit();
                }
            }
        });
    }

    public static void init(Activity act) {
        activity = act;
    }

    public static void jumpLeisureSubject() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    public static void setPluginCallback(PluginCallback pcb) {
        Log.d("GameCenterSDK", "初始化接口 - " + (pcb != null));
        GameCenterHelper.pcb = pcb;
    }

    public static void verify() {
        // Success content or the failure message and code go to the current callback.
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onFailure(String message, int code) {
                if (pcb != null) {
                    pcb.onVerifiedFailed(message, code);
                }
            }

            @Override
            public void onSuccess(String content) {
                if (pcb != null) {
                    pcb.onVerifiedSuccess(content);
                }
            }
        });
    }
}
