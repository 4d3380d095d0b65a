/*
 * Header row for a pending item, filled from a PendingObradexViewModel at bind time. statusText
 * shows the model's name, falling back to the pending_header_default_status string when name is
 * null or blank, for example "  ". Reference and date are copied as they are.
 */
package com.selvivan.henner.core.ui.obradex.details.pending.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import app.obradex.model3.PendingObradexViewModel
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.pending_header.view.*

class PendingHeaderModel(private val pendingObradexViewModel: PendingObradexViewModel) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = R.layout.pending_header

    override fun bind(view: ConstraintLayout) {
        if (pendingObradexViewModel.name.isNullOrBlank()) {
            view.statusText.setText(view.context.resources.getString(R.string.pending_header_default_status))
        } else {
            view.statusText.setText(pendingObradexViewModel.name)
        }
        view.referenceText.setText(pendingObradexViewModel.reference)
        view.dateText.setText(pendingObradexViewModel.date)
    }
}
