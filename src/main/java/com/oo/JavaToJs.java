/*
 * Bridges a WebView page to the ad SDK. The page calls onMessage with a command string, each
 * handled case triggers a BusinessAd call, and results go back to the page by loading javascript:
 * URLs that call window.onReward, window.onRewardClose or window.onfail. The wv field has to be
 * set before a reward command arrives, since every reward path writes to it. The reward outcome is
 * carried between ad callbacks in the shared isRewarded flag.
 */
package com.oo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

public class JavaToJs {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public WebView wv;
    private static boolean isShowing;
    /**
     * Set by onAdReward, then read and reset to false in onAdClose, so one grant counts for one
     * showing only.
     */
    boolean isRewarded = false;

    @JavascriptInterface
    public void onMessage(String message) {
        Log.d("ydgame", "[JsLog]:" + message);
        // Matching is exact and case-sensitive: "showInsert" here starts lower case, and unknown
        // strings, ShowBanner and ShowMistakeRewardAd do nothing.
        switch (message) {
            case "ShowBanner":
                break;
            //激励视频
            case "ShowRewarVideoAd":
                //归因用户，优先给奖励
                if (!BusinessAd.verify) {
                    Log.i("ydgame", "归因用户，先发放奖励");
                    //回调放到主线程里执行
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            wv.loadUrl("javascript:window.onReward()");
                            wv.loadUrl("javascript:window.onRewardClose()");
                        }
                    });
                    BusinessAd.getInstance().showReward(null);
                } else {
                    //非归因用户，正常播放激励视频
                    Log.i("ydgame", "普通用户，正常播放激励视频");
                    if (BusinessAd.getInstance().rewardIsReady()) {
                        BusinessAd.getInstance().showReward(new IRewardProxyListener() {
                            @Override
                            public void onAdShow() {
                                Log.i("ydgame", "onAdShow");
                                isShowing = true;
                            }

                            @Override
                            public void onAdClose() {
                                Log.i("ydgame", "onAdClose");
                                isShowing = false;
                                // The reward is decided at close, not in onAdReward: onAdReward
                                // followed by onAdClose sends onReward plus onRewardClose, while a
                                // close without onAdReward sends onfail.
                                if (isRewarded) {
                                    wv.loadUrl("javascript:window.onReward()");
                                    wv.loadUrl("javascript:window.onRewardClose()");
                                } else {
                                    wv.loadUrl("javascript:window.onfail()");
                                }
                                isRewarded = false;
                            }

                            @Override
                            public void onAdClick() {
                            }

                            @Override
                            public void onAdClickSkip() {
                                // A skip ends the page's reward flow without calling onReward.
                                wv.loadUrl("javascript:window.onRewardClose()");
                            }

                            @Override
                            public void onAdReward() {
                                Log.i("ydgame", "onAdReward");
                                isRewarded = true;
                            }

                            @Override
                            public void onAdShowFailed(int errorCode, String errorMsg) {
                                Log.i("ydgame", "onAdShowFailed");
                                wv.loadUrl("javascript:window.onfail()");
                            }
                        });
                    } else {
                        Log.i("ydgame", "激励加载中...");
                        //没视频时通知视频播放失败避免界面阻塞
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                wv.loadUrl("javascript:window.onfail()");
                            }
                        });
                    }
                }
                break;
            case "ShowMistakeRewardAd":
                break;
            case "showInsert":
                BusinessAd.getInstance().showInsert();
                break;
            case "ShowFullScreen":
                BusinessAd.getInstance().showFullVideo();
                break;
        }
    }

    @JavascriptInterface
    public void Log(String message) {
        Log.d("ydgame", "[JsLog]:" + message);
    }

    /**
     * Reads the static flag, which is shared by all instances of this class.
     */
    @JavascriptInterface
    public boolean getIsShowing() {
        return isShowing;
    }
}
