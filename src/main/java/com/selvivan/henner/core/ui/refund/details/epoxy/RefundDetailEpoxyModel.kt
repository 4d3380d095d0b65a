/*
 * Shows one refund detail row in an Epoxy list, writing the two preformatted strings it holds into
 * the row's refunded-by and amount text views each time Epoxy binds the layout.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundDetailEpoxyModel(
  private val refundedBy: String,
  private val amount: String
) : EpoxyModel<ConstraintLayout>() {

  override fun getDefaultLayout(): Int = LayoutIds.refund_detail_item

  override fun bind(view: ConstraintLayout) {
    with(view) {
      findViewById<TextView>(ViewIds.refund_detail_refunded_by).text = refundedBy
      findViewById<TextView>(ViewIds.refund_detail_amount).text = amount
    }
  }
}
