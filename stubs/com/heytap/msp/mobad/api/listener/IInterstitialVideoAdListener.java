// Stand-in for the ad SDK's interstitial video ad listener.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
}
