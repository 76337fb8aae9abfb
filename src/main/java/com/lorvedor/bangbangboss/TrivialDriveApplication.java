package com.lorvedor.bangbangboss;

import android.app.Activity;
import android.app.Application;

import com.facebook.appevents.AppEventsLogger;
import com.lorvedor.bangbangboss.billing.BillingDataSource;

/**
 * Keeps the Facebook logger and an Activity at application scope, so NativeEventLog can create the
 * logger lazily.
 */
public class TrivialDriveApplication extends Application {
    // Application-scoped dependency container
    public AppContainer appContainer;

    public AppEventsLogger logger;
    public Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Manual DI: container scoped to Application
        appContainer = new AppContainer();
    }

    /**
     * Inner class, so the billing source is built with this Application as its context when
     * onCreate creates the container.
     */
    public class AppContainer {
        // BillingDataSource is obtained as soon as the container is created
        final BillingDataSource billingDataSource = BillingDataSource.getInstance(TrivialDriveApplication.this);
    }


    /**
     * Uses the stored activity, so callers set activity first. NativeEventLog only calls this when
     * activity is non-null.
     */
    public void initLogger() {
        logger = AppEventsLogger.newLogger(activity);
    }
}
