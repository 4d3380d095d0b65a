package com.selvivan.henner.core.ui.refund.list

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

/**
 * Empty-state row for a list with no refund item. It has a layout only.
 */
class EmptyRefundListEpoxyModel : EpoxyModel<ConstraintLayout>() {

  override fun getDefaultLayout(): Int = LayoutIds.refund_list_empty_item

}
