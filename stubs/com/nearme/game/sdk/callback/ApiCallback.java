// Stand-in for the game centre SDK's answer callback.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String content);

    void onFailure(String message, int code);
}
