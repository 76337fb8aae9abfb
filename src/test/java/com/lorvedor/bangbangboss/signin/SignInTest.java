/*
 * Runs both sign-in paths from the page's login call through to the onNative answer and a logout,
 * plus a cancelled and a failed attempt. Each test starts the game and calls login. It builds the
 * EzwanLoginActivity that call started, clicks a button, answers the sign-in screen with a chosen
 * result, then parses the data the page got.
 */
package com.lorvedor.bangbangboss.signin;

import static com.lorvedor.bangbangboss.MainActivityTest.bridge;
import static com.lorvedor.bangbangboss.MainActivityTest.gameView;
import static com.lorvedor.bangbangboss.MainActivityTest.logged;
import static com.lorvedor.bangbangboss.MainActivityTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorvedor.bangbangboss.MainActivity;
import com.lorvedor.bangbangboss.NativeEventLog;
import com.lorvedor.bangbangboss.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private MainActivity game;

    @Before
    public void startGameAndOpenLogin() {
        // The flags are static and outlive a test, so they are reset here to keep one test's
        // sign-in from leaking into the next.
        EzwanSignInMgr.signedInWithGoogle = false;
        EzwanSignInMgr.signedInWithFacebook = false;
        game = startGame();
        bridge(game).login();
    }

    /**
     * Opens the login screen that the bridge's login asked for, clicks a button and answers the
     * sign-in screen that it opened with the given result, as that screen would.
     */
    private EzwanLoginActivity signIn(int button, int resultCode, Intent result) {
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(EzwanLoginActivity.class.getName(), started.getComponent().getClassName());
        EzwanLoginActivity login = Robolectric.buildActivity(EzwanLoginActivity.class, started).setup().get();
        login.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(login);
        // Delivers the result to the sign-in request the click started, so onActivityResult sees
        // that request's code.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, result);
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private JSONObject answer(String type) throws Exception {
        String script = shadowOf(gameView(game)).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onNative(\"" + type + "\","));
        // Cuts off the 9 characters of onNative( and the closing bracket. What remains, such as
        // "login","{...}", is parsed as a two-item array, and item 1, the data, is parsed as JSON.
        return new JSONObject(new org.json.JSONArray("[" + script.substring(9, script.length() - 1) + "]").getString(1));
    }

    private void assertLogoutAnswers() {
        bridge(game).logout();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout must clear both provider flags and answer with an empty string.
        assertFalse(EzwanSignInMgr.signedInWithGoogle || EzwanSignInMgr.signedInWithFacebook);
        assertEquals("onNative(\"logout\",\"\")", shadowOf(gameView(game)).getLastEvaluatedJavascript());
    }

    @Test
    public void googleLoginAnswersThePageThenLogout() throws Exception {
        EzwanLoginActivity login = signIn(R.id.buttonGoogleLogin, Activity.RESULT_OK, new Intent()
                .putExtra("id", "42").putExtra("email", "a@example.com").putExtra("displayName", "Ann"));
        assertTrue(logged("FA", NativeEventLog.EVENT_LOGIN_SHOW));
        assertTrue(logged("FA", NativeEventLog.EVENT_LOGIN_COMPLETE));
        assertTrue(login.isFinishing());
        JSONObject user = answer("login");
        // The page gets the Google id 42 with a g_ prefix, and displayName as playName.
        assertEquals("g_42", user.getString("userid"));
        assertEquals("a@example.com", user.getString("email"));
        assertEquals("Ann", user.getString("playName"));
        assertLogoutAnswers();
    }

    @Test
    public void facebookLoginAnswersThePageThenLogout() throws Exception {
        EzwanLoginActivity login = signIn(R.id.buttonFacebookLogin, Activity.RESULT_OK, new Intent()
                .putExtra("access_token", "tok").putExtra("application_id", "app").putExtra("user_id", "7")
                .putExtra("email", "b@example.com").putExtra("name", "Bob"));
        assertTrue(login.isFinishing());
        JSONObject user = answer("login");
        // Facebook ids get an f_ prefix, and the token and application id also reach the page.
        assertEquals("f_7", user.getString("userid"));
        assertEquals("app", user.getString("applicationId"));
        assertEquals("tok", user.getString("token"));
        assertEquals("b@example.com", user.getString("email"));
        assertEquals("Bob", user.getString("playName"));
        assertLogoutAnswers();
    }

    @Test
    public void cancelledOrFailedSignInSendsNothing() {
        EzwanLoginActivity google = signIn(R.id.buttonGoogleLogin, Activity.RESULT_CANCELED, null);
        assertFalse(google.isFinishing());
        // The Google screen stays open with no progress dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second login starts a second EzwanLoginActivity for the Facebook attempt.
        bridge(game).login();
        EzwanLoginActivity facebook = signIn(R.id.buttonFacebookLogin, Activity.RESULT_OK, new Intent());
        assertFalse(facebook.isFinishing());
        // Neither failure may send anything to the page.
        assertNull(shadowOf(gameView(game)).getLastEvaluatedJavascript());
        assertFalse(logged("FA", NativeEventLog.EVENT_LOGIN_COMPLETE));
    }
}
