/*
 * Row labelled with display_obradex_confirmation_file that, when tapped, reports obradexId to
 * onObradexFileReady on the same callback type the statement row uses. The refund details
 * controller adds it only for non-rejected items with a positive id.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import app.refund.details.host.RecapCallback
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.clickable_row.view.*

class DisplayObradexConfirmationFileModel(private val obradexId: Int?, private val onDisplayRefundFileListener: RecapCallback) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = R.layout.clickable_row

    override fun bind(view: ConstraintLayout) {
        view.refundButtonText.text = view.resources.getString(R.string.display_obradex_confirmation_file)
        // With a null obradexId, no click listener is attached here.
        obradexId?.let { view.setOnClickListener { _ -> onDisplayRefundFileListener.onObradexFileReady(obradexId) } }
    }
}
