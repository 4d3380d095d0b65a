/*
 * Customizes the shared dashboard for this app by plugging in its own refund and tile controllers
 * wired to presenter actions, a three-column grid, the French flag and a title-cased welcome line.
 * It records in hasData whether the dashboard loaded. From onCreate it polls every two seconds on
 * a Handler until that result and the review helper's state are known, then may ask for an in-app
 * review; onDestroy cancels the poll.
 */
package com.selvivan.henner.inter.fragments.dashboard

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.InAppReviewPreferences
import app.shared.mobile.core.ui.dashboard.BaseDashboardFragment
import app.obradex.model.RefundSummary
import app.review.InAppReviewHelper
import app.shared.mobile.core.utils.toTitleCase
import com.selvivan.henner.inter.DashboardIds
import com.selvivan.henner.inter.fragments.dashboard.epoxy.controller.DashboardRefundMyHennerEpoxyController
import com.selvivan.henner.inter.fragments.dashboard.epoxy.controller.DashboardTilesMyHennerEpoxyController

class DashboardFragment : BaseDashboardFragment() {
    /**
     * Null until the first showDashboard (true) or showErrorMessage (false); the review poll waits
     * on this value.
     */
    private var hasData: Boolean? = null
    private var handler: Handler? = null
    private val refreshDelayMs: Long = 2000
    private var isPolling = false
    override fun showDashboard(viewModel: RefundSummary) {
        super.showDashboard(viewModel)
        hasData = true
    }

    override fun updateLanguageFlag() {
        view?.findViewById<ImageView>(DashboardIds.languageFlag)!!
            .setBackgroundResource(com.henner.R.drawable.language_fr_ic_48)
    }

    override fun setNewBadgeVisible(isVisible: Boolean) {
        super.setNewBadgeVisible(isVisible)
        tilesEpoxyController.setShowNewBadge(isVisible)
        tilesEpoxyController.requestModelBuild()
    }

    override fun getShowProfilePicture(): Boolean = isPolling

    override fun showErrorMessage(errorMessage: String) {
        super.showErrorMessage(errorMessage)
        hasData = false
    }

    /**
     * While navigation is disabled the refund list shows its loading state, and its models are
     * rebuilt before the base class handles the change.
     */
    override fun setNavigationEnabled(isEnabled: Boolean) {
        (refundsEpoxyController as? DashboardRefundMyHennerEpoxyController)?.isLoading = !isEnabled
        refundsEpoxyController.requestModelBuild()

        super.setNavigationEnabled(isEnabled)
    }

    override fun setupRefundsController() {
        refundsEpoxyController = DashboardRefundMyHennerEpoxyController(
            onMyRefundsAction = { presenter.onRefundsAllClick() },
            onRefundAction = { index, status -> presenter.onRefundClick(index, status) },
            onRefundsInfoAction = { presenter.onRefundsInfoClick() }
        )
    }

    /**
     * The scanner and care tiles reach the presenter only through requestPermissionThen, and the
     * hearing tile reloads the tiles instead of calling the presenter.
     */
    override fun setupTilesController() {
        tilesEpoxyController = DashboardTilesMyHennerEpoxyController(
            onDocumentsAction = { presenter.onDocumentsClick() },
            onScannerAction = { requestPermissionThen { presenter.onScannerClick() } },
            onPrestationsCareAction = { requestPermissionThen { presenter.onPrestationsCareClick() } },
            onAppointmentsAction = { presenter.onAppointmentsClick() },
            onStatsAction = { presenter.onStatsClick() },
            onCpageAction = { presenter.onCpageClick() },
            onHearingAction = { loadTiles() },
            onNewsAction = { presenter.onNewsClick() },
            onAppReviewAction = { presenter.onAppReviewClick() }
        )
    }
    private val spanCount2: Int = 3
    override val spanCount: Int
        get() = spanCount2

    // Polls until the review state and the dashboard result are known, then asks for an in-app review if the dashboard loaded.
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // Example: with hasData true and reviewInfo and installTimeMillis both set, one review
            // request is posted two seconds later and polling ends; with hasData false, polling
            // ends with no request.
            if (hasData != null && InAppReviewHelper.reviewInfo != null && InAppReviewHelper.installTimeMillis != null) {
                if (hasData!!) {
                    handler?.postDelayed({
                        // The activity may be gone by the time this delayed block runs, so it is
                        // checked before the cast.
                        if (activity != null) InAppReviewHelper.maybeRequestReview(activity as AppCompatActivity)
                    }, refreshDelayMs)
                }
            } else {
                // Reposts itself only while one of these three values is still missing; if
                // reviewInfo alone is missing, polling stops.
                if(InAppReviewHelper.reviewFlowSuccessful == null || hasData == null || InAppReviewHelper.installTimeMillis == null) handler?.postDelayed(
                    this,
                    refreshDelayMs
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let { InAppReviewPreferences.init(it) }
        // Created before the first run, since every repost goes through handler?. and would be
        // skipped while it is null.
        handler=Handler()
        refreshRunnable.run()
        activity?.let {
            InAppReviewHelper.initialize(it)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        (handler)?.removeCallbacks(refreshRunnable)
    }

    override fun setFullName(firstName: String, lastName: String) {
        // Title-casing applies to the whole joined string, greeting and first name alike.
        view?.findViewById<TextView>(DashboardIds.welcomeText)
            ?.let { it.text = resources.getString(com.henner.R.string.obradex_dashbord_welcome).plus(" ").plus(firstName).toTitleCase() }
    }
}
