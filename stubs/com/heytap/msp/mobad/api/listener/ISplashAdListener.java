// Stand-in for the ad SDK's splash ad listener.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdFailed(int code, String message);
}
