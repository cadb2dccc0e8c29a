// Stand-in for the ad SDK's reward video ad listener.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
}
