/*
 * Epoxy model for a dashboard row whose button, found by the DashboardIds.seeMyReimbursements id,
 * calls the supplied callback when tapped.
 */
package com.selvivan.henner.inter.dashboard.epoxy.refund

import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.inter.DashboardIds
import com.henner.R

class ViewAllReimbursementsEpoxyModel(
    private val onViewAllEclaimingsClicked: () -> Any
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.dashboard_see_my_reimbursements_row

    override fun bind(view: ConstraintLayout) {
        // The row layout must contain a Button with this id, since the lookup result is
        // dereferenced directly.
        view.findViewById<Button>(DashboardIds.seeMyReimbursements)
            .setOnClickListener { onViewAllEclaimingsClicked() }
    }
}
