/*
 * Row that shows a section title given as a string resource id and resolved against the view's
 * context at bind time; the controller also uses that id as the model's Epoxy id.
 */
package com.selvivan.henner.core.ui.refund.list

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class SectionTitleEpoxyModel(private val sectionTitleId: Int) : EpoxyModel<ConstraintLayout>() {

  override fun getDefaultLayout(): Int = LayoutIds.refund_list_section_title_item

  override fun bind(view: ConstraintLayout) {
    with(view) {
      findViewById<TextView>(ViewIds.refund_list_section_title).text = context.getString(sectionTitleId)
    }
  }
}
