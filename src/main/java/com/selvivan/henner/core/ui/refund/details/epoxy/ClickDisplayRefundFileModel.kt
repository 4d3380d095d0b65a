package com.selvivan.henner.core.ui.refund.details.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import app.refund.details.host.RecapCallback
import com.airbnb.epoxy.EpoxyModel

class ClickDisplayRefundFileModel(private val refundId: Int,
                                  private val onDisplayRefundFileListener: RecapCallback) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.clickable_row

    override fun bind(view: ConstraintLayout) {
        // The whole row is the tap target. It reports refundId, the statement id passed by the
        // controller. The label is set here: the e-claim row shares the layout and relabels it.
        view.findViewById<android.widget.TextView>(R.id.refundButtonText).setText(R.string.refund_details_statement)
        view.setOnClickListener { _ -> onDisplayRefundFileListener.onPdfReady(refundId) }
    }
}
