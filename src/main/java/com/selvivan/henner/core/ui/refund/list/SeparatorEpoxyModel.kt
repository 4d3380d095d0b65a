/*
 * Layout-only divider row that binds no data, so every instance looks the same.
 */
package com.selvivan.henner.core.ui.refund.list

import android.view.View
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class SeparatorEpoxyModel : EpoxyModel<View>() {
  override fun getDefaultLayout() = LayoutIds.refund_list_separator_item
}
