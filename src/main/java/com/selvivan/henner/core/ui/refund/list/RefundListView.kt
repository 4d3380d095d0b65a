/*
 * Lets the presenter drive the list screen through the badge, messages, tracking, header
 * visibility and the refund list, and includes every header, e-claim and refund click callback.
 */
package com.selvivan.henner.core.ui.refund.list

import app.resources.StateAndMessagesView
import com.selvivan.henner.core.ui.refund.list.model.RefundListItem

interface RefundListView : StateAndMessagesView<RefundListPresenter>, EclaimHeaderListener, ObradexListener, RefundListener {

  fun setNewBadgeVisible(visible: Boolean)

  fun showMessage(message: String)

  fun setTrackingEnabled(enabled: Boolean)

  fun setHeaderVisible(visibility: Boolean)

  fun showRefunds(refunds: List<RefundListItem>)

}
