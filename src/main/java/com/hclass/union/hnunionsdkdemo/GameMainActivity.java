/*
 * The game's main activity: shows the game page in a WebView and joins it to JavaToJs, the page's
 * bridge to the ad SDK.
 */
package com.hclass.union.hnunionsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.oo.JavaToJs;

public class GameMainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        JavaToJs javaToJs = new JavaToJs();
        javaToJs.wv = webView;
        webView.addJavascriptInterface(javaToJs, "JavaToJs");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");
    }
}
