package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JavaToJsTest {
    /** Plays the ad outcomes that the stand-in doesn't: the test drives the captured listener. */
    static class PlayedAd extends BusinessAd {
        final List<String> calls = new ArrayList<>();
        /**
         * rewardIsReady returns this, so a test can set it to false to send a reward command while
         * no video is ready.
         */
        boolean ready = true;
        /**
         * Holds the listener from the latest showReward call, and stays null if that call passed
         * none.
         */
        IRewardProxyListener listener;

        @Override
        public boolean rewardIsReady() {
            return ready;
        }

        @Override
        public void showReward(IRewardProxyListener listener) {
            calls.add("showReward");
            this.listener = listener;
        }

        @Override
        public void showInsert() {
            calls.add("showInsert");
        }

        @Override
        public void showFullVideo() {
            calls.add("showFullVideo");
        }
    }

    /**
     * Taken when the test object is built, before any test replaces the instance, so resetSdk can
     * restore it.
     */
    private final BusinessAd standIn = BusinessAd.getInstance();
    private final List<String> page = new ArrayList<>();
    private final PlayedAd ad = new PlayedAd();
    private JavaToJs bridge;

    @Before
    public void startGame() throws Exception {
        YdActivity activity = YdActivityTest.start();
        // This is the same object that the activity registered on its page, read back through the
        // Robolectric shadow.
        bridge = (JavaToJs) shadowOf(YdActivityTest.page(activity)).getJavascriptInterface("JavaToJs");
        // Records every URL that the bridge loads into the page, in order.
        bridge.wv = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                page.add(url);
            }
        };
    }

    @After
    public void resetSdk() {
        // Static state lasts across tests, so without this a true verify or a PlayedAd would reach
        // the next test.
        BusinessAd.verify = false;
        BusinessAd.instance = standIn;
    }

    private List<String> list(String... items) {
        return Arrays.asList(items);
    }

    @Test
    public void attributedUserIsRewardedWithoutWatching() {
        BusinessAd.instance = ad;
        bridge.onMessage("ShowRewarVideoAd");
        ShadowLooper.idleMainLooper();
        assertEquals(list("javascript:window.onReward()", "javascript:window.onRewardClose()"), page);
        assertEquals(list("showReward"), ad.calls);
        // showReward was called with no listener, so both page callbacks come from the bridge and
        // not from ad events.
        assertNull(ad.listener);
    }

    @Test
    public void watchedVideoRewards() {
        BusinessAd.verify = true;
        bridge.onMessage("ShowRewarVideoAd");
        ShadowLooper.idleMainLooper();
        assertEquals(list("javascript:window.onReward()", "javascript:window.onRewardClose()"), page);
        assertFalse(bridge.getIsShowing());
    }

    @Test
    public void otherRewardOutcomes() {
        BusinessAd.verify = true;
        BusinessAd.instance = ad;
        bridge.onMessage("ShowRewarVideoAd");
        // The captured listener is called directly, so getIsShowing changes at once: true after
        // show, false after close.
        ad.listener.onAdShow();
        assertTrue(bridge.getIsShowing());
        ad.listener.onAdClose();
        assertFalse(bridge.getIsShowing());
        bridge.onMessage("ShowRewarVideoAd");
        ad.listener.onAdClickSkip();
        bridge.onMessage("ShowRewarVideoAd");
        ad.listener.onAdShowFailed(1, "no fill");
        ad.ready = false;
        bridge.onMessage("ShowRewarVideoAd");
        ShadowLooper.idleMainLooper();
        // These four URLs come from a show then close, a skip, a failed show and the not-ready
        // command, with no reward in any case.
        assertEquals(list("javascript:window.onfail()", "javascript:window.onRewardClose()",
                "javascript:window.onfail()", "javascript:window.onfail()"), page);
        // Four commands give only three calls, because the command sent while ready is false never
        // reaches showReward.
        assertEquals(list("showReward", "showReward", "showReward"), ad.calls);
    }

    @Test
    public void otherCommandsReachTheirAdOrNothing() {
        BusinessAd.instance = ad;
        // Names are mixed in case. The order showInsert then showFullVideo shows that the
        // lower-case "showInsert" is the one that reaches the ad, and "ShowInsert" does not.
        for (String command : list("showInsert", "ShowFullScreen", "ShowBanner", "ShowMistakeRewardAd", "ShowInsert")) {
            bridge.onMessage(command);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(list("showInsert", "showFullVideo"), ad.calls);
        assertTrue(page.isEmpty());
    }

    @Test
    public void pageLogGoesToGameTag() {
        // Log is called directly, as the page would call it, and its text appears under the
        // "ydgame" tag with a "[JsLog]:" prefix.
        bridge.Log("level 3");
        assertTrue(YdActivityTest.logged("[JsLog]:level 3"));
    }
}
