/*
 * Sends named analytics events from native code to Firebase Analytics, to the Facebook app events
 * logger, or to both through log. Each sender copies the caller's Bundle before adding to or
 * passing it, so the caller's params are not changed by these methods. Firebase also gets the
 * event name under the item_name parameter, while Facebook names are first translated by
 * mapToFacebookEvent. The Facebook logger lives on TrivialDriveApplication and is created on
 * demand once an Activity is known. Firebase errors are caught and logged; the Facebook path
 * instead returns early when no logger can be obtained.
 */
package com.lorvedor.bangbangboss;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Native 端统一事件入口：
 * - Firebase: FirebaseAnalytics.logEvent
 * - Facebook: AppEventsLogger.logEvent
 *
 * 传入 eventName 使用 Firebase 规范的 item_name 英文命名，例如：
 * NativeEventLog.logFirebase(getApplicationContext(), EVENT_LOGIN_COMPLETE, null);
 * NativeEventLog.logFacebook(getApplicationContext(), EVENT_LOGIN_COMPLETE, null);
 * 或统一入口：
 * NativeEventLog.log(getApplicationContext(), EVENT_LOGIN_COMPLETE, null);
 */
public final class NativeEventLog {

    private static final String TAG = "NativeEventLog";

    // 固定 item_name（Firebase 规范：英文、snake_case）
    public static final String EVENT_LOGIN_COMPLETE = "login_complete";     // 登录成功
    public static final String EVENT_EGRET_INIT_COMPLETE = "egret_init_complete"; // Egret创建完成
    public static final String EVENT_PRIVACY_SHOW = "privacy_show";         // 隐私政策弹框
    public static final String EVENT_LOGIN_SHOW = "login_show";             // 登录弹窗

    private NativeEventLog() {
    }

    /**
     * 同时发送 Firebase 和 Facebook
     */
    public static void log(@NonNull Context context,
                           @NonNull String eventName,
                           @Nullable Bundle params) {
        // Despite the @NonNull annotation, a null context is checked at runtime and the event is
        // dropped with a warning before either backend is reached.
        if (context == null) {
            Log.w(TAG, "context is null, dropped -> " + eventName);
            return;
        }
        // Firebase is sent first, and because logFirebase catches its own exceptions, a Firebase
        // failure does not prevent the Facebook send.
        logFirebase(context, eventName, params);
        logFacebook(context, eventName, params);
    }

    /**
     * 仅发送 Firebase
     */
    public static void logFirebase(@NonNull Context context,
                                   @NonNull String eventName,
                                   @Nullable Bundle params) {
        try {
            // The copy keeps the added item_name entry out of the caller's Bundle, which log then
            // hands unchanged to logFacebook.
            Bundle dict = (params == null) ? new Bundle() : new Bundle(params);
            // Firebase 规范：用 item_name 表示事件名
            dict.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);

            Log.i(TAG, "FirebaseEvent -> FA logEvent: " + eventName + " params=" + dict);
            FirebaseAnalytics.getInstance(context)
                    .logEvent(eventName, dict);
        } catch (Exception e) {
            Log.e(TAG, "logFirebase failed -> " + eventName, e);
        }
    }

    /**
     * 仅发送 Facebook
     */
    public static void logFacebook(@NonNull Context context,
                                   @NonNull String eventName,
                                   @Nullable Bundle params) {
        AppEventsLogger logger = getFacebookLogger(context);
        if (logger == null) {
            Log.w(TAG, "logFacebook dropped: logger == null, event=" + eventName);
            return;
        }
        // For example "level_up" becomes the Facebook achieved-level constant, while
        // "login_complete" matches no case and is sent unchanged.
        String fbEvent = mapToFacebookEvent(eventName);
        // Facebook receives only the caller's params, without the item_name entry that the
        // Firebase event carries.
        Bundle fbParams = (params == null) ? new Bundle() : new Bundle(params);
        Log.i(TAG, "FacebookEvent -> FB logEvent: " + eventName + " -> " + fbEvent + " params=" + fbParams);
        logger.logEvent(fbEvent, fbParams);
    }

    /**
     * 事件映射（按需扩展）
     */
    @NonNull
    public static String mapToFacebookEvent(@NonNull String eventName) {
        // Switching on a String throws NullPointerException for a null eventName; several names
        // can share one Facebook constant, as create_role and create_role_success both map to
        // completed registration.
        switch (eventName) {
            case "level_up":
                return AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL; // fb_mobile_level_achieved
            case "create_role":
            case "create_role_success":
                return AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION; // fb_mobile_complete_registration
            case "achievement":
                return AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT; // fb_mobile_achievement_unlocked
            case "tutorial_complete":
                return AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL; // fb_mobile_tutorial_completion
            case "rate":
            case "evaluate":
                return AppEventsConstants.EVENT_NAME_RATED; // fb_mobile_rate
            case "spent_credits":
                return AppEventsConstants.EVENT_NAME_SPENT_CREDITS; // fb_mobile_spent_credits
            default:
                // 未映射的事件沿用原值
                return eventName;
        }
    }

    /**
     * Returns null when the application object is not a TrivialDriveApplication, or when no
     * Activity has been recorded yet and the given context is not one.
     */
    private static AppEventsLogger getFacebookLogger(@NonNull Context context) {
        Context appCtx = context.getApplicationContext();
        if (!(appCtx instanceof TrivialDriveApplication)) {
            Log.w(TAG, "application is not TrivialDriveApplication, facebook event dropped");
            return null;
        }
        TrivialDriveApplication app = (TrivialDriveApplication) appCtx;
        // The first Activity passed in is remembered on the application, so later calls with a
        // plain application context can still build the logger.
        if (app.activity == null && context instanceof Activity) {
            app.activity = (Activity) context;
        }
        // initLogger is called only while logger is null, so an existing logger is reused across
        // calls.
        if (app.logger == null && app.activity != null) {
            app.initLogger();
        }
        return app.logger;
    }
}
