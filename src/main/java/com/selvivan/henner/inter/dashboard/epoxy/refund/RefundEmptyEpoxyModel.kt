/*
 * Epoxy model for a refund placeholder row that, on bind, fills its text view with the dashboard
 * loading string.
 */
package com.selvivan.henner.inter.dashboard.epoxy.refund

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModel
import com.henner.R

class RefundEmptyEpoxyModel : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.item_refund_empty

    override fun bind(view: ConstraintLayout) {
        (view.getViewById(R.id.refund_empty_text) as? TextView)?.apply {
            text = resources.getString(R.string.event_view_loading_dashboard)
        }
    }

}
