/*
 * Sets up app-wide state when onCreate runs: it publishes itself to ContextHolder, registers an
 * activity-lifecycle counter, creates the shared change notifier, session store and settings
 * objects, and initialises AuthPreferences. Screens reach these shared objects through the
 * getters, which return null until onCreate has run. isInBackground reads the counter, isStore
 * reads a manifest flag, and the current activity is only what callers last passed to
 * setCurrentActivity.
 */
package com.selvivan.henner.core.activities;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selvivan.henner.core.models.AppSettings;
import com.selvivan.henner.core.models.ChangeNotifier;
import com.selvivan.henner.core.models.ObservableState;

import app.core.ContextHolder;
import app.common.AuthPreferences;

public abstract class BaseActivity extends CoreApplication {

    /**
     * Set only through setCurrentActivity; the lifecycle tracker never touches it, so it stays
     * null until a caller stores one.
     */
    private Activity currentActivity = null;
    private ActivityLifecycleTracker lifecycleTracker = null;

    private AppSettings appSettings;
    private ChangeNotifier changeNotifier;
    private ObservableState sessionStore;

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Reads the boolean manifest meta-data "com.selvivan.henner.isStore". A missing key or an
     * unresolved package name yields false.
     */
    public boolean isStore() {
        boolean result = false;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            result = bundle.getBoolean("com.selvivan.henner.isStore", false);

        } catch (PackageManager.NameNotFoundException nnfe) {
        }
        return result;
    }

    public ChangeNotifier getChangeNotifier() {
        return changeNotifier;
    }

    public ObservableState getSessionStore() {
        return sessionStore;
    }

    /**
     * True when every started activity has since been stopped. It reads the tracker built in
     * onCreate, so it must not be called before onCreate.
     */
    public boolean isInBackground() {
        return lifecycleTracker.hasNoStartedActivity();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.INSTANCE.setContext(this);
        lifecycleTracker = new ActivityLifecycleTracker();
        // Registered before any activity starts, so the count begins at zero and every later start
        // and stop is seen.
        registerActivityLifecycleCallbacks(lifecycleTracker);
        changeNotifier = new ChangeNotifier();
        sessionStore = new ObservableState();
        appSettings = new AppSettings();
        // Given the application context, which lives as long as the process, rather than an
        // activity.
        AuthPreferences.init(getApplicationContext());
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    // Counts started activities to tell whether the app is in the background.
    private static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Goes up on each start and down on each stop. Example: A starts (1), B starts on top (2),
         * A stops (1), B stops (0), and isInBackground turns true.
         */
        private int startedCount = 0;

        boolean hasNoStartedActivity() {
            return startedCount == 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    }
}
