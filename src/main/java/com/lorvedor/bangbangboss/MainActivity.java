/*
 * Decides at launch between a privacy consent dialog and the game page, using a stored flag. The
 * page's JavaScript calls the ezwan Bridge off the UI thread; each Bridge method moves to the UI
 * thread and calls EzwanSDK. The SDK's callback goes through answer, which calls the page's
 * onNative on the UI thread. EzwanSDK is set up in initEgret before the page loads, and torn down
 * in onDestroy.
 */
package com.lorvedor.bangbangboss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorvedor.bangbangboss.signin.ErrorInfo;
import com.lorvedor.bangbangboss.signin.EzwanSDK;
import com.lorvedor.bangbangboss.signin.EzwanSDKPayCallback;

import org.json.JSONObject;

/**
 * Launcher: asks for privacy consent on the first launch, then opens the game page and hands it
 * the "ezwan" bridge. Each answer goes back into the page as onNative(type, data).
 */
public class MainActivity extends Activity {
    private static final String PREFS = "privacy";
    private static final String KEY_SHOW_PRIVACY = "showPrivacy";
    private static final String GAME_URL = "file:///android_asset/game/index.html";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as true, so a fresh install shows the consent dialog. Only the else
        // branch here calls initEgret, so on the dialog path the game page loads only when
        // initEgret is called later.
        if (getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_PRIVACY, true)) {
            NativeEventLog.log(this, NativeEventLog.EVENT_PRIVACY_SHOW, null);
            new PrivacyPolicyDialog(this).showAlertDialog();
        } else {
            initEgret();
        }
    }

    /**
     * Stores whether the privacy dialog is to be shown at the next launch.
     */
    public void saveUserChoice(boolean showPrivacy) {
        // apply() writes the file in the background, but a read of the preferences in this process
        // already sees the new value.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOW_PRIVACY, showPrivacy).apply();
    }

    /**
     * Shows a policy page above the consent dialog; its back button closes it.
     */
    public void openWebView(String url) {
        Dialog page = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
        page.setContentView(R.layout.webview);
        ((WebView) page.findViewById(R.id.webView)).loadUrl(url);
        // Dismissing only this Dialog leaves the consent dialog underneath still showing.
        page.findViewById(R.id.backButton).setOnClickListener(v -> page.dismiss());
        page.show();
    }

    public void initEgret() {
        EzwanSDK.getInstance().init(this);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface is added before loadUrl because WebView exposes injected objects to pages
        // loaded after the call.
        webView.addJavascriptInterface(new Bridge(), "ezwan");
        webView.loadUrl(GAME_URL);
        NativeEventLog.log(this, NativeEventLog.EVENT_EGRET_INIT_COMPLETE, null);
    }

    private void answer(String type, String data) {
        // JSONObject.quote turns both values into JavaScript string literals, so the page always
        // gets data as a string. For example, type login with data {"id":1} becomes
        // onNative("login","{\"id\":1}"). evaluateJavascript is posted to the UI thread because
        // WebView must be used there.
        runOnUiThread(() -> webView.evaluateJavascript(
                "onNative(" + JSONObject.quote(type) + "," + JSONObject.quote(data) + ")", null));
    }

    /**
     * The game page's calls, which arrive on a background thread.
     */
    public class Bridge {

        @JavascriptInterface
        public void login() {
            runOnUiThread(() -> EzwanSDK.getInstance().login(MainActivity.this, json -> answer("login", json)));
        }

        @JavascriptInterface
        public void logout() {
            runOnUiThread(() -> EzwanSDK.getInstance().logOut(result -> answer("logout", "")));
        }

        @JavascriptInterface
        public void pay(String orderData, String userData) {
            runOnUiThread(() -> EzwanSDK.getInstance().pay(MainActivity.this, orderData, userData, new EzwanSDKPayCallback<String>() {
                @Override
                public void onSuccess(String purchase) {
                    answer("paySuccess", purchase);
                }

                @Override
                public void onCancel() {
                    answer("payCancel", "");
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Code and message are joined by a colon, so code 5 gives "5:" followed by the
                    // message.
                    answer("payError", errorInfo.getCode() + ":" + errorInfo.getMessage());
                }
            }));
        }

        @JavascriptInterface
        public void event(String eventName) {
            // Unlike the other calls, this one stays on the calling thread and passes the page's
            // event name unchanged with no parameters.
            NativeEventLog.log(MainActivity.this, eventName, null);
        }
    }

    @Override
    protected void onDestroy() {
        EzwanSDK.getInstance().onDestroy();
        super.onDestroy();
    }
}
