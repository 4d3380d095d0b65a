/*
 * Epoxy model for a dashboard row that invokes the given callback when tapped anywhere.
 */
package com.selvivan.henner.inter.dashboard.epoxy.personal

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModel
import com.henner.R

class PersonalDetailsEpoxyModel(
        private val onPersonalDetailsClicked: () -> Any
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.dashboard_personal_details_row

    override fun bind(view: ConstraintLayout) {
        // Set on the root layout itself, so the whole row is the touch target.
        view.setOnClickListener {
            onPersonalDetailsClicked()
        }
    }
}
