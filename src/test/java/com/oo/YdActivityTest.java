/*
 * Tests YdActivity under Robolectric: its launch through the package's launch intent, its
 * full-screen immersive window, the WebView page joined to the bridge, the back key, and onJniCall
 * from other threads. The helpers start, page and logged are also used by JavaToJsTest.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.oo.sdk.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YdActivityTest {

    /** Starts the app as a launcher does: the package's launch intent, resolved by the package manager. */
    static YdActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the launcher activity isn't a YdActivity, and setup runs the
        // activity through to resumed.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(YdActivity.class), intent).setup().get();
    }

    static WebView page(YdActivity activity) {
        // Assumes the page WebView is the first child of the content frame.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static boolean logged(String message) {
        // ShadowLog keeps Log calls, and a message must match exactly to count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ydgame")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherStartsYdActivityFullScreen() throws Exception {
        YdActivity activity = start();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Only these two bits are compared, since other visibility bits may also be set.
        int ui = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(ui, activity.getWindow().getDecorView().getSystemUiVisibility() & ui);
    }

    @Test
    public void startShowsGamePageJoinedToBridge() throws Exception {
        YdActivity activity = start();
        WebView webView = page(activity);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertSame(webView, ((JavaToJs) shadowOf(webView).getJavascriptInterface("JavaToJs")).wv);
        assertTrue(BusinessAd.getInstance().rewardIsReady());
    }

    @Test
    public void backKeyGoesToSdkExitAndFinishesOnRelease() throws Exception {
        YdActivity activity = start();
        // A key other than back isn't consumed.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jniCallRunsOnMainThreadAndSkipsTickLog() throws Exception {
        YdActivity activity = start();
        // Both calls run off the main thread.
        Thread thread = new Thread(() -> {
            activity.onJniCall("ShowBanner");
            activity.onJniCall("OnTick");
        });
        thread.start();
        thread.join();
        // Nothing is logged until the main looper idles, which shows the call was posted to the
        // main thread.
        assertFalse(logged("callJava: ShowBanner"));
        ShadowLooper.idleMainLooper();
        assertTrue(logged("callJava: ShowBanner"));
        // "OnTick" is the one command that is never logged.
        assertFalse(logged("callJava: OnTick"));
    }
}
