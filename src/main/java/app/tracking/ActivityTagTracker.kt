/*
 * Implements TagTracker by passing screen views, with the activity, and events, with the context,
 * straight to AnalyticsTracker.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import d.e.a.a.tracking.AnalyticsTracker

class ActivityTagTracker(private val activity : Activity, private val context: Context) : TagTracker {
    override fun trackScreen(screenName: String) {
        AnalyticsTracker.logScreen(activity, screenName)
    }

    override fun trackEvents(vararg event: String) {
        AnalyticsTracker.logEvent(context, *event)
    }

}
