package com.dalvatia.stickman;

/**
 * Implemented by the game's C# side and handed in through GameCenterHelper.setPluginCallback.
 */
public interface PluginCallback {
    void onExit();

    /**
     * Message comes before code here, the reverse of ISplashAdListener.onAdFailed.
     */
    void onVerifiedFailed(String message, int code);

    void onVerifiedSuccess(String content);
}
