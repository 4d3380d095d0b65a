/*
 * Sends events and screen views to Firebase Analytics, setting the app language and version user
 * properties before each one. logEvent takes its values from a positional String array using
 * AnalyticsParam indexes. A null context or activity makes the method do nothing.
 */
package d.e.a.a.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.selvivan.henner.core.models.AppSession;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.resources.AppStrings;

public final class AnalyticsTracker {

    public static void logEvent(Context context, String... params) {

        if(context != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.setUserProperty(AnalyticsParam.AppLanguage.getKey(), AppSession.getInstance().getLanguage());
            firebaseAnalytics.setUserProperty(AnalyticsParam.AppVersion.getKey(), context.getString(AppStrings.app_version));

            Bundle bundle = new Bundle();
            // params needs at least three entries: with ("FAQ", "Clic", "Details") the event is
            // named "Clic", with item id "FAQ" and item name "Details"; fewer entries throw
            // ArrayIndexOutOfBoundsException.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, params[AnalyticsParam.Category.getIndex()]);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, params[AnalyticsParam.Label.getIndex()]);
            firebaseAnalytics.logEvent(params[AnalyticsParam.Action.getIndex()], bundle);
        }
    }

    public static void logScreen(Activity activity, String screenName) {

        if(activity != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            firebaseAnalytics.setUserProperty(AnalyticsParam.AppLanguage.getKey(), AppSession.getInstance().getLanguage());
            firebaseAnalytics.setUserProperty(AnalyticsParam.AppVersion.getKey(), activity.getString(AppStrings.app_version));
            firebaseAnalytics.setCurrentScreen(activity, screenName, null);
        }
    }

    public static void setAnalyticsEnabled(Context context, boolean enabled) {

        if(context != null) {
            // Switches collection on or off for the app as a whole, not only for one call.
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled);
        }
    }
}
