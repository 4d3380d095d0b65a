package app.review

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.common.InAppReviewPreferences
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import org.joda.time.LocalDateTime
import kotlin.math.abs

/**
 * Process-wide review state. initialize() must run first, or maybeRequestReview only counts opens
 * and never requests a review.
 */
object InAppReviewHelper {

    var reviewFlowSuccessful: Boolean? = null
        private set
    var reviewManager: ReviewManager? = null
        private set
    var reviewInfo: ReviewInfo? = null
        private set

    /**
     * Set by initialize() to the time it last ran, in epoch milliseconds, not to any install time.
     */
    var installTimeMillis : Long? = null
    private set

    /** Check the [InAppReviewPreferences] to see if we should show the review or not **/
    fun maybeRequestReview(activity: AppCompatActivity) {
        /// check if we have registered times in the app
        val getTimeUsingApp = InAppReviewPreferences.getTimeCounter()
        val getOpenedApp = InAppReviewPreferences.getOpenAppCounter()
        // Whole days between the stored time and installTimeMillis, truncated: 31 days is
        // 2,678,400,000 ms / 86,400,000 = 31, and 30 days 23 hours gives 30.
        val diffTimeInDays = installTimeMillis?.let {
            getTimeUsingApp?.let { it1 ->
                ((it - it1) / (1000 * 60 * 60 * 24))
            }
        }

        // Needs more than 30 days either way, since abs() ignores the sign, and more than 4
        // counted opens. The counters are reset here even when requestReview returns without
        // showing anything.
        if (getTimeUsingApp != null && getOpenedApp != null && diffTimeInDays != null && (abs(diffTimeInDays) > 30 && getOpenedApp > 4)) {
            /// shows in app review
            /// wipe out the preferences and reset to default values
            InAppReviewPreferences.setTimeCounter(installTimeMillis!!)
            InAppReviewPreferences.setOpenAppCounter(0)
            requestReview(activity)
            return
        }

        /// do the counting logic for update counters
        if (getTimeUsingApp == null && installTimeMillis != null) {
            // The first call after initialize() starts the day count from that time.
            InAppReviewPreferences.setTimeCounter(installTimeMillis!!)
        }
        /// update number of times we reach maybeRequestReview() function
        if (getOpenedApp == null) {
            // The counter stops at 5, which is enough to pass the "> 4" test, so it never grows
            // without bound.
            InAppReviewPreferences.setOpenAppCounter(1)
        } else if (getOpenedApp <= 4) {
            val c = getOpenedApp + 1
            InAppReviewPreferences.setOpenAppCounter(c)
        }
    }

    /** Resets the state, records the current time and asks for the review flow **/
    fun initialize(context: Context) {
        // Clears earlier results so a failed or pending fetch does not leave stale review info
        // behind.
        reviewFlowSuccessful = null
        reviewManager = null
        reviewInfo = null
        installTimeMillis = LocalDateTime.now().toDateTime().millis
        reviewManager = ReviewManagerFactory.create(context)
        // Asynchronous. reviewInfo stays null until the task succeeds, so requests made before
        // that do nothing.
        val request = reviewManager?.requestReviewFlow()
        request?.addOnCompleteListener { request: Task<ReviewInfo> -> onReviewInfoReceived(request) }
    }

    private fun requestReview(activity: AppCompatActivity) {
        if (reviewInfo == null || reviewManager == null) {
            return
        }
        // Reached only when both reviewManager and reviewInfo are non-null.
        reviewManager?.launchReviewFlow(activity, reviewInfo!!)
    }

    private fun onReviewInfoReceived(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            reviewInfo = request.result
            reviewFlowSuccessful = true
        } else {
            reviewFlowSuccessful = false
        }
    }
}
