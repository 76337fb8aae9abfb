/*
 * Keeps process-wide sign-in state in static fields: which provider is signed in, the shared
 * EzwanUserInfo and the game's login callback. Google sign-in runs in three steps.
 * initGoogleSignClient builds the client, and signInGoogle launches its intent with RC_SIGN_IN.
 * The host Activity then forwards the result to onActivityResult, which fills ezwanuser and sets
 * signedInWithGoogle. onLoaderUrl turns ezwanuser into a JSON string for the callback stored by
 * EzwanSDK.login. logOut signs out of whichever provider the flags name. Several methods reach the
 * Activity through EzwanSDK.getInstance(), so EzwanSDK.init must have run first.
 */
package com.lorvedor.bangbangboss.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.lorvedor.bangbangboss.CreateDialog;
import com.lorvedor.bangbangboss.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EzwanSignInMgr {
    private static String TAG = "EzwanSignInMgr";

    /**
     * Request code linking the intent launched in signInGoogle to the result checked in
     * onActivityResult.
     */
    public static final int RC_SIGN_IN = 9001;
    private static GoogleSignInClient mGoogleSignInClient;

    /**
     * Set by EzwanSDK.login; while it is false, onLoaderUrl sends nothing.
     */
    public static boolean isLoginCallBack = false;
    public static boolean signedInWithFacebook = false;
    public static boolean signedInWithGoogle = false;
    public static EzwanCallBackListener<String> _callBack; //游戏登录回调

    /**
     * A single shared user record; setGoogleAccount overwrites its fields in place.
     */
    public static EzwanUserInfo ezwanuser = new EzwanUserInfo();
    public static EzwanUserInfo getEzwanuser(){
        return  ezwanuser;
    }

    /**
     * Does nothing; the Google client is built only in initGoogleSignClient.
     */
    public static void initSignIn(Activity activity) {
    }

    // Configure sign-in to request the user's ID, email address, and basic
    // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
    public static void initGoogleSignClient(Activity activity) {
        // Asks for an ID token for the client id held in resources, plus the email; both later
        // fill ezwanuser in setGoogleAccount.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }
    public static void signInGoogle(Activity activity) {
        CreateDialog.showProgress(activity,	"Login...",
                false);
        // mGoogleSignInClient must already be built by initGoogleSignClient; the result comes back
        // to the Activity's onActivityResult under RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public static void signOutGoogle(final Activity activity, final EzwanCallBackListener<Void> callBack) {
        // With no client there is nothing to sign out of, yet the flag is still cleared and the
        // callback still fires; both branches deliver the callback through runOnUiThread.
        if (mGoogleSignInClient != null){
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            signedInWithGoogle = false;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onCallback(null);
                                }
                            });

                        }
                    });
        }else{
            signedInWithGoogle = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBack.onCallback(null);
                }
            });
        }

    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, final Intent data,EzwanCallBackListener<Void> callBack) {
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, and the callback fires in
                // that case too. Only a null account leaves it uncalled.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                //处理登录的结果
                if(account != null) {
                    setGoogleAccount(account);
                    callBack.onCallback(null);
                }
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                Log.e(TAG, "Google sign in failed"+e);
                callBack.onCallback(null);
            }
        }
    }

    private static void setGoogleAccount(GoogleSignInAccount account) {
        if (account != null) {
            ezwanuser.setUid(account.getId());
            ezwanuser.setEmail(account.getEmail());
            ezwanuser.setDisplayName(account.getDisplayName());
            ezwanuser.setGivenName(account.getGivenName());
            ezwanuser.setIdToken(account.getIdToken());
            ezwanuser.setPhotoUrl(account.getPhotoUrl());

            signedInWithGoogle = true;
        }
    }

    public static void signOutFacebook(final Activity activity, final EzwanCallBackListener<Void> callBack) {
        // LoginManager.logOut takes no listener, so the flag is cleared and the callback is posted
        // straight away.
        LoginManager.getInstance().logOut();
        signedInWithFacebook = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onCallback(null);
            }
        });
    }

    /**
     * Stored in the private "share" preferences; defaults to false until editAllAllowed runs.
     */
    public static boolean getIsAllAllowed() {
        // getActivity returns the Activity stored by EzwanSDK.init.
        SharedPreferences settings = EzwanSDK.getInstance().getActivity().
                getSharedPreferences("share", Context.MODE_PRIVATE);
        return settings.getBoolean("isAllAllowed",
                false);
    }
    public static void editAllAllowed() {
        SharedPreferences settings = EzwanSDK.getInstance().getActivity().
                getSharedPreferences("share", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isAllAllowed", true);
        // commit writes synchronously, so a getIsAllAllowed call right after it returns true.
        editor.commit();
    }

    public static void logOut(final EzwanCallBackListener<Void> callBack) {
        // Google is checked first, so if both flags are true only Google is signed out; with
        // neither flag set, callBack is never called.
        if(signedInWithGoogle) {
            EzwanSignInMgr.signOutGoogle(EzwanSDK.getInstance().getActivity(), new EzwanCallBackListener<Void>() {
                @Override
                public void onCallback(Void result) {
                    Log.i(TAG, "退出google登陆");
                    callBack.onCallback(null);
                }
            });
        }else if (signedInWithFacebook) {
            signOutFacebook(EzwanSDK.getInstance().getActivity(), new EzwanCallBackListener<Void>() {
                @Override
                public void onCallback(Void result) {
                    Log.i(TAG, "退出facebook登陆");
                    callBack.onCallback(null);
                }
            });
        }

    }


    public static void onLoaderUrl() {
        if(EzwanSignInMgr.isLoginCallBack) {
            EzwanUserInfo user = EzwanSignInMgr.getEzwanuser();
            Map map = new HashMap();

            // Whenever the Facebook flag is false the Google branch runs, and that branch omits
            // applicationId and token.
            if (EzwanSignInMgr.signedInWithFacebook) {
                Log.d(TAG, "EzwanSignInMgr.onLoaderUrl: signedInWithFacebook - true");

                map.put("applicationId", user.getApplicationId());
                map.put("token", user.getIdToken());
                map.put("email", user.getEmail());
                map.put("playName", user.getDisplayName());
                // The provider prefix keeps ids apart: uid 123 becomes f_123 here and g_123 in the
                // Google branch.
                map.put("userid", "f_"+user.getUid());
            }else{
                Log.d(TAG, "EzwanSignInMgr.onLoaderUrl: signedInWithGoogle - true");

                map.put("email", user.getEmail());
                map.put("playName", user.getDisplayName());
                map.put("userid", "g_"+user.getUid());
            }

            JSONObject jsonObject = new JSONObject(map);
            // _callBack is the listener stored by EzwanSDK.login, the same call that set
            // isLoginCallBack.
            getCallBack().onCallback(jsonObject.toString());
        }
    }
    private static EzwanCallBackListener<String> getCallBack() {
        return EzwanSignInMgr._callBack;
    }
}
