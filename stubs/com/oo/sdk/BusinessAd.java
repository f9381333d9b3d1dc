/*
 * Stand-in for the ad SDK: no ads are fetched or shown. A reward video counts as loaded once init
 * has run and always plays through to its reward; the other ad kinds only log.
 */
package com.oo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.oo.sdk.proxy.listener.IRewardProxyListener;

public class BusinessAd {
    private static final String TAG = "BusinessAd";
    /** The SDK's attribution answer; false until something sets it. */
    public static boolean verify;
    public static BusinessAd instance = new BusinessAd();
    private Activity activity;

    protected BusinessAd() {
    }

    public static BusinessAd getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init");
        this.activity = activity;
    }

    public boolean rewardIsReady() {
        return activity != null;
    }

    public void showReward(final IRewardProxyListener listener) {
        Log.i(TAG, "showReward");
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onAdReward();
                listener.onAdClose();
            }
        });
    }

    public void showInsert() {
        Log.i(TAG, "showInsert");
    }

    public void showFullVideo() {
        Log.i(TAG, "showFullVideo");
    }

    public void exit(Activity activity, KeyEvent event) {
        Log.i(TAG, "exit");
        if (event.getAction() == KeyEvent.ACTION_UP) {
            activity.finish();
        }
    }
}
