/*
 * Runs the game full screen, starts the ad SDK in onCreate and hands the back key to the SDK's
 * exit handling. Native callers reach Java through onJniCall, which wraps the string in a Message
 * for the main-looper handler. The handler then passes the string to callJava, so strings from
 * onJniCall are processed on the main thread.
 */
package com.oo;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hclass.union.hnunionsdkdemo.GameMainActivity;
import com.oo.sdk.BusinessAd;

public class YdActivity extends GameMainActivity {
    static final int HANDLER_MSG_CALLJAVA = 1000;

    /**
     * Only messages whose what equals HANDLER_MSG_CALLJAVA are dispatched, and their obj is cast
     * to String.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                YdActivity.callJava((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 处理返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        Log.i("ydgame", "action:" + action + ", keyCode:" + keyCode);
        // Every back key event, press and release alike, goes to BusinessAd.exit and is consumed,
        // so the default back behaviour never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下返回键
            BusinessAd.getInstance().exit(this, event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Comes before super.onCreate because a window feature has to be requested before content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // API 12 to 18 take the first branch and hide the navigation and status bars. API 19 and
        // above use sticky immersive mode, hiding them too. API 11 or lower change nothing here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        //初始化
        BusinessAd.getInstance().init(this);
    }

    public void onJniCall(String message) {
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public static void callJava(String message) {
        // Every string except OnTick is logged. A null message throws NullPointerException here.
        // Each case body is empty, so no command has an effect beyond the log.
        if (!message.equals("OnTick"))
            Log.i("ydgame", "callJava: " + message);
        switch (message) {
            case "ShowBanner":

                break;
            case "ShowRewarVideoAd":

                break;
            case "ShowMistakeRewardAd":

                break;
            case "ShowFullScreen":

                break;
            case "ShowInsert":

                break;
        }
    }

}
