/*
 * Stand-in for the ad SDK's reward video listener: only the callbacks that JavaToJs implements.
 */
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdClickSkip();

    void onAdReward();

    void onAdShowFailed(int errorCode, String errorMsg);
}
