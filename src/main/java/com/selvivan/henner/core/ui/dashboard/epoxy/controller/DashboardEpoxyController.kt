/*
 * Builds the dashboard's refund section from a RefundSummary, then appends the create tile. With a
 * null summary, only the create tile appears. Otherwise a footer and a divider come first. They
 * are followed by an empty-refunds title, a pending row, or neither, then one row per recent
 * refund and a closing divider. Callers set dashboardViewModel and showNewBadge before a rebuild,
 * and the three lambdas are passed through to the models.
 */
package com.selvivan.henner.core.ui.dashboard.epoxy.controller

import com.airbnb.epoxy.EpoxyController

import app.dashboard.refund.epoxy.CreateObradexEpoxyModel
import app.dashboard.refund.epoxy.DetailsEpoxyModel
import app.dashboard.refund.epoxy.DividerEpoxyModel
import app.dashboard.refund.epoxy.FooterEpoxyModel
import app.dashboard.refund.epoxy.RefundItemEpoxyModel
import app.dashboard.refund.epoxy.SectionTitleEpoxyModel
import app.obradex.model.RefundSummary

open class DashboardEpoxyController(
    private val onCreateObradexClicked: () -> Any?,
    private val onRefundDetailsClicked: (id: Int, currentId: Int) -> Any?,
    private val onPendingDetailsClicked: () -> Any?
) : EpoxyController() {

    var showNewBadge: Boolean = false

    var dashboardViewModel: RefundSummary? = null

    override fun buildModels() {
        dashboardViewModel?.let { model ->
            val refunds = model.lastRefundedEclaimings
            // A pendingsCount of zero or below counts as no pending demands.
            val hasPending = model.pendingsCount > 0

            FooterEpoxyModel()
                .id("DashboardReimbursementTitleEpoxyModel")
                .addTo(this)

            DividerEpoxyModel()
                .id("ObradexDashboardBlankSpace_First")
                .addTo(this)

            // These two conditions never both hold. With pendingsCount 0 and refunds null or
            // empty, the title shows; with pendingsCount 2, the pending row shows instead, even if
            // refunds is empty.
            SectionTitleEpoxyModel()
                .id("ObradexDashboardEmptyRefundsEpoxyModel")
                .addIf(!hasPending && (refunds == null || refunds.isEmpty()), this)

            DetailsEpoxyModel(onPendingDetailsClicked)
                .id("ObradexDashboardPendingsEpoxyModel")
                .addIf(hasPending, this)

            // Refund rows use the item's hashCode as the Epoxy id; the act line id goes to the model.
            refunds?.forEach {
                RefundItemEpoxyModel(
                    it.title,
                    it.beneficiaryName,
                    it.amount,
                    it.actFamilyCode,
                    it.date,
                    it.countId,
                    it.id,
                    onRefundDetailsClicked,
                ).id(it.hashCode().toLong()).addTo(this)
            }

            DividerEpoxyModel()
                .id("ObradexDashboardBlankSpace_Second").addTo(this)
        }

        // This sits outside let, so it is added even when dashboardViewModel is null.
        CreateObradexEpoxyModel(onCreateObradexClicked, showNewBadge)
            .id("ObradexDashboardCreateEpoxyModel")
            .addTo(this)
    }
}
