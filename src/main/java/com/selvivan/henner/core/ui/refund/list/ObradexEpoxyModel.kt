/*
 * Shows one e-claim (ObradexItem) row. Both the layout and whether a status icon is drawn depend
 * on missingDocument, the texts come straight from the item, and a tap anywhere on the row hands
 * the item to ObradexListener. getDefaultLayout and bind must make the same choice, or bind looks
 * for views the inflated layout lacks.
 */
package com.selvivan.henner.core.ui.refund.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.ui.refund.list.model.ObradexItem
import com.selvivan.henner.core.ui.refund.list.model.RefundStatusMapper

class ObradexEpoxyModel(
  private val obradexViewModel: ObradexItem,
  private val obradexListener: ObradexListener
) : EpoxyModel<ConstraintLayout>() {

  private fun onItemClick(view: View) {
    obradexListener.onObradexClicked(obradexViewModel)
  }

  /**
   * Picks the layout by missingDocument. The layout without status has no status icon, and bind below
   * follows the same choice.
   */
  override fun getDefaultLayout(): Int {
    return if (obradexViewModel.missingDocument) LayoutIds.refund_list_obradex_item_without_status else LayoutIds.refund_list_obradex_item
  }

  override fun bind(view: ConstraintLayout) {
    // If the icon view is absent, findViewById returns null and the call below would throw, so
    // this guard must keep matching getDefaultLayout.
    if (!obradexViewModel.missingDocument) {
      // RefundStatusMapper turns codeStatus into a drawable resource id, which ContextCompat
      // resolves against the view's context.
      view.findViewById<ImageView>(ViewIds.refund_list_obradex_status_icon)
        .setImageDrawable(ContextCompat.getDrawable(view.context, RefundStatusMapper.getStatusResource(obradexViewModel.codeStatus)))
    }

    view.findViewById<TextView>(ViewIds.refund_list_obradex_title).text = obradexViewModel.status

    // A blank name, whether empty or whitespace only, falls back to a label built from the id
    // through a format string; for example, name "  " shows the formatted id, while name "Dental"
    // shows "Dental".
    view.findViewById<TextView>(ViewIds.refund_list_obradex_subtitle).text =
      if (obradexViewModel.name.isBlank()) view.resources.getString(ResourceIds.refund_list_obradex_number_format, obradexViewModel.id) else obradexViewModel.name

    view.findViewById<TextView>(ViewIds.refund_list_obradex_details).text = obradexViewModel.date

    // The whole row is clickable, and the listener is set again on each bind, so a recycled view
    // reports the item of its current model.
    view.setOnClickListener { onItemClick(it) }
  }

}
