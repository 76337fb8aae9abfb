package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app events: events go to logcat under tag "AppEvents" instead of
 * Facebook's servers.
 */
public class AppEventsLogger {

    /**
     * The context is ignored.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEvents", "Logging event: " + eventName + " " + parameters);
    }
}
