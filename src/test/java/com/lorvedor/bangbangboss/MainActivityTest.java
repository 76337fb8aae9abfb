/*
 * Robolectric tests of the launcher's first-launch consent, policy page and event bridge. Its
 * public static helpers start the game past consent, fetch the injected Bridge and the game
 * WebView, and search captured logs; the billing and sign-in tests reuse them.
 */
package com.lorvedor.bangbangboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the launcher and accepts the privacy dialog, as a new user does.
     */
    public static MainActivity startGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, so callers see the game page already
        // loaded.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static MainActivity.Bridge bridge(MainActivity activity) {
        // The shadow keeps the objects added with addJavascriptInterface, so tests call Bridge
        // methods directly as the page would, though on the test thread.
        return (MainActivity.Bridge) shadowOf(gameView(activity)).getJavascriptInterface("ezwan");
    }

    public static WebView gameView(MainActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    public static boolean logged(String tag, String text) {
        // Matches a substring of the captured messages under exactly this tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void consentOnFirstLaunchThenStraightToGame() {
        MainActivity first = startGame();
        assertTrue(logged("FA", NativeEventLog.EVENT_PRIVACY_SHOW));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("file:///android_asset/game/index.html", shadowOf(gameView(first)).getLastLoadedUrl());
        assertTrue(logged("FA", NativeEventLog.EVENT_EGRET_INIT_COMPLETE));
        assertTrue(logged("AppEvents", NativeEventLog.EVENT_EGRET_INIT_COMPLETE));

        // Clearing the dialog record lets the null check below prove that the second launch showed
        // no dialog. The stored choice carries over because preferences persist within the test.
        ShadowDialog.reset();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("file:///android_asset/game/index.html", shadowOf(gameView(second)).getLastLoadedUrl());
    }

    @Test
    public void policyLinkOpensPageAndBackClosesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = consent.findViewById(android.R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        // The consent text holds two links; the second, clicked below, opens the privacy_url page.
        assertEquals(2, links.length);

        links[1].onClick(message);
        Dialog page = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.privacy_url),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.backButton).performClick();
        assertFalse(page.isShowing());
        // Back closes only the page, leaving the consent dialog up.
        assertTrue(consent.isShowing());
    }

    @Test
    public void pageEventReachesBothSinksUnderMappedName() {
        bridge(startGame()).event("level_up");
        assertTrue(logged("FA", "Logging event: level_up"));
        // The same name is logged unchanged under FA, but as fb_mobile_level_achieved under
        // AppEvents.
        assertTrue(logged("AppEvents", "Logging event: fb_mobile_level_achieved"));
    }
}
