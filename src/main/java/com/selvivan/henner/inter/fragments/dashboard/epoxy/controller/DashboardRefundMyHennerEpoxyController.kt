/*
 * Builds the refund section of the dashboard from the loading flag and the inherited
 * dashboardViewModel summary. A footer model always comes first, then the loading placeholder
 * while loading is true. When a summary is present, its pending count and refunded list choose
 * among an empty-state title, a pending-details row, one row plus a divider per refund, and a
 * closing view-all row.
 */
package com.selvivan.henner.inter.fragments.dashboard.epoxy.controller

import com.selvivan.henner.core.ui.dashboard.epoxy.controller.DashboardEpoxyController
import com.selvivan.henner.inter.dashboard.epoxy.refund.RefundEmptyEpoxyModel
import com.selvivan.henner.inter.dashboard.epoxy.refund.ViewAllReimbursementsEpoxyModel

import app.core.toTitleCase
import app.dashboard.refund.epoxy.DetailsEpoxyModel
import app.dashboard.refund.epoxy.DividerEpoxyModel
import app.dashboard.refund.epoxy.FooterEpoxyModel
import app.dashboard.refund.epoxy.RefundItemEpoxyModel
import app.dashboard.refund.epoxy.SectionTitleEpoxyModel

/**
 * The base class receives an empty lambda for its first callback, so that action does nothing in
 * this controller.
 */
class DashboardRefundMyHennerEpoxyController(
        private val onViewAllEclaimingsClicked: () -> Any,
        private val onRefundDetailsClicked: (countId: Int, index: Int) -> Any,
        private val onPendingDetailsClicked: () -> Any
) : DashboardEpoxyController(
        {},
        onRefundDetailsClicked,
        onPendingDetailsClicked) {

    // A plain var with no setter logic, so the caller must request a new model build after
    // changing it for the placeholder to appear or go.
    var loading: Boolean = true

    override fun buildModels() {
        FooterEpoxyModel()
                .id("DashboardReimbursementTitleEpoxyModel")
                .addTo(this)

        RefundEmptyEpoxyModel()
                .id("DashboardLoadingRefundsEpoxyModel")
                .addIf(loading, this)

        dashboardViewModel?.let { summary ->
            val refunded = summary.lastRefundedEclaimings
            val pendings = summary.pendingsCount > 0
            // Example: pendingsCount 0 with a null or empty list gives isEmpty true, so the empty
            // title is added and the view-all row is not; pendingsCount 2 gives false.
            val isEmpty = !pendings && (refunded == null || refunded.isEmpty())

            SectionTitleEpoxyModel()
                    .id("ObradexDashboardEmptyRefundsEpoxyModel")
                    .addIf(isEmpty, this)

            DetailsEpoxyModel(onPendingDetailsClicked)
                    .id("ObradexDashboardPendingsEpoxyModel")
                    .addIf(pendings, this)

            // A non-null but empty list adds neither items nor dividers, while a null list adds
            // one lone divider.
            if (refunded != null) {
                refunded.forEach {
                    RefundItemEpoxyModel(
                            it.title,
                            it.beneficiaryName.toTitleCase(),
                            it.amount,
                            it.actFamilyCode,
                            it.date,
                            it.countId,
                            it.id,
                            onRefundDetailsClicked
                    )
                            .id(it.hashCode())
                            .addTo(this)

                    // Suffixing the item hash keeps each divider id distinct per item and from the
                    // lone divider below.
                    DividerEpoxyModel()
                            .id("ObradexDashboardBlankSpace_Second_${it.hashCode()}")
                            .addTo(this)
                }
            } else {
                DividerEpoxyModel()
                        .id("ObradexDashboardBlankSpace_Second")
                        .addTo(this)
            }

            ViewAllReimbursementsEpoxyModel(onViewAllEclaimingsClicked)
                    .id("DashboardSeeReimbursementEpoxyModel")
                    .addIf(!isEmpty, this)
        }
    }

}
