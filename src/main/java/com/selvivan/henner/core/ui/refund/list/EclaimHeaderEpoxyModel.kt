/*
 * Draws the list's header row: bind wires the action button and then calls bindHeaderButton, which
 * shows or hides the badge and sets up the info button. Both buttons forward taps to the given
 * EclaimHeaderListener. A subclass that overrides bind can still call the protected
 * bindHeaderButton to keep the badge and info setup.
 */
package com.selvivan.henner.core.ui.refund.list

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

open class EclaimHeaderEpoxyModel(
  private val eclaimHeaderListener: EclaimHeaderListener,
  private val showBadge: Boolean
) : EpoxyModel<ConstraintLayout>() {

  /**
   * The clicked view is ignored, and only the listener call matters.
   */
  private fun onActionClick(view: View) {
    eclaimHeaderListener.onHeaderActionClick()
  }

  private fun onInfoClick(view: View) {
    eclaimHeaderListener.onHeaderInfoClick()
  }

  protected fun bindHeaderButton(view: ConstraintLayout) {
    val headerBadge = view.findViewById<TextView>(ViewIds.refund_list_header_badge)
    // GONE rather than INVISIBLE, so the badge takes no space when showBadge is false; the flag is
    // fixed at construction, so a new value needs a new model.
    headerBadge.visibility = if (showBadge) View.VISIBLE else View.GONE
    // The label is set again on every bind, so a recycled view always shows the current resource
    // text.
    view.findViewById<TextView>(ViewIds.refund_list_header_info_button).text = view.resources.getString(ResourceIds.refund_list_header_info_label)
    view.findViewById<TextView>(ViewIds.refund_list_header_info_button).setOnClickListener { onInfoClick(it) }

  }

  override fun getDefaultLayout(): Int = LayoutIds.refund_list_header_item

  override fun bind(view: ConstraintLayout) {
    view.findViewById<TextView>(ViewIds.refund_list_header_action_button).setOnClickListener { onActionClick(it) }
    bindHeaderButton(view)
  }
}
