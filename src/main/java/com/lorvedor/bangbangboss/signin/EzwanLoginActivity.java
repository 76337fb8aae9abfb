/*
 * Offers Google and Facebook sign-in; both paths end in onLoginFinished, which on success reports
 * through EzwanSignInMgr and closes the screen. Google runs through EzwanSignInMgr and its
 * RC_SIGN_IN result. Facebook runs through LoginManager and callbackManager, then a Graph me
 * request that fills the shared static EzwanSignInMgr.ezwanuser. The static signedInWith flags
 * record which provider succeeded.
 */
package com.lorvedor.bangbangboss.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lorvedor.bangbangboss.CreateDialog;
import com.lorvedor.bangbangboss.NativeEventLog;
import com.lorvedor.bangbangboss.R;

import java.util.Arrays;

/**
 * Login screen opened by EzwanSDK.login: Google or Facebook sign-in, then the game's callback gets
 * the user through EzwanSignInMgr.onLoaderUrl and the screen closes.
 */
public class EzwanLoginActivity extends Activity {
    private static final String TAG = "EzwanLoginActivity";
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ezwan_login);
        NativeEventLog.log(this, NativeEventLog.EVENT_LOGIN_SHOW, null);

        EzwanSignInMgr.initGoogleSignClient(this);
        findViewById(R.id.buttonGoogleLogin).setOnClickListener(v -> EzwanSignInMgr.signInGoogle(this));

        // Created and registered before the Facebook button can be clicked, because
        // onActivityResult forwards every non-Google result here.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // This writes into the shared static user, so any field this path does not set
                // keeps whatever an earlier sign-in left there.
                EzwanUserInfo user = EzwanSignInMgr.ezwanuser;
                user.setApplicationId(accessToken.getApplicationId());
                user.setIdToken(accessToken.getToken());
                user.setUid(accessToken.getUserId());
                GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
                    // A failed Graph request gives a null object but still counts as success, with
                    // only the token fields set. optString gives an empty string when email is
                    // missing.
                    if (object != null) {
                        user.setEmail(object.optString("email"));
                        user.setDisplayName(object.optString("name"));
                    }
                    EzwanSignInMgr.signedInWithFacebook = true;
                    onLoginFinished(true);
                });
                Bundle parameters = new Bundle();
                // Asks Graph only for id, name and email.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                onLoginFinished(false);
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "Facebook sign in failed " + error);
                onLoginFinished(false);
            }
        });
        findViewById(R.id.buttonFacebookLogin).setOnClickListener(v -> {
            // Only the Facebook path shows a progress dialog; onLoginFinished hides it on every
            // outcome.
            CreateDialog.showProgress(this, "Login...", false);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: RC_SIGN_IN goes to EzwanSignInMgr and any other code
        // to Facebook. Success is read from signedInWithGoogle, not from the callback's result
        // argument.
        if (requestCode == EzwanSignInMgr.RC_SIGN_IN) {
            EzwanSignInMgr.onActivityResult(this, requestCode, resultCode, data,
                    result -> onLoginFinished(EzwanSignInMgr.signedInWithGoogle));
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Success reports the user to the game and closes; cancel or failure leaves the screen open.
     */
    private void onLoginFinished(boolean success) {
        CreateDialog.hiddenProgress();
        if (success) {
            NativeEventLog.log(this, NativeEventLog.EVENT_LOGIN_COMPLETE, null);
            EzwanSignInMgr.onLoaderUrl();
            finish();
        }
    }
}
