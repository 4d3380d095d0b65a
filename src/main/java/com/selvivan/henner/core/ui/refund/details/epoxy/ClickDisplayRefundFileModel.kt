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
        // controller, and keeps the layout's default label.
        view.setOnClickListener { _ -> onDisplayRefundFileListener.onPdfReady(refundId) }
    }
}
