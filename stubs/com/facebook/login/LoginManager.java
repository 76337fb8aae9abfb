package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's login (a sign-in service that needs Facebook's servers). It
 * opens the sign-in screen (ACTION_LOGIN) for a result and reads the answer from the Intent that
 * the screen returns: extras "access_token", "application_id", "user_id", "name" and "email".
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final int REQUEST_CODE = 0xFB;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * A manager not made by CallbackManager.Factory fails with ClassCastException, not the SDK's
     * FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(REQUEST_CODE, (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null || data.getStringExtra("access_token") == null) {
                callback.onError(new FacebookException("no access token in the sign-in result"));
            } else {
                Map<String, Object> profile = new HashMap<>();
                profile.put("id", data.getStringExtra("user_id"));
                profile.put("name", data.getStringExtra("name"));
                profile.put("email", data.getStringExtra("email"));
                callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("access_token"),
                        data.getStringExtra("application_id"), data.getStringExtra("user_id"), new JSONObject(profile))));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * This stand-in keeps no session between logins, so there is nothing to forget.
     */
    public void logOut() {
    }
}
