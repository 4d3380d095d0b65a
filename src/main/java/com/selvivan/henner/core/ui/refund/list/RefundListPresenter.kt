/*
 * Receives the list screen's user actions from the fragment: add, refresh, e-claim and refund
 * taps, both header buttons, comment changes and selected counter positions.
 */
package com.selvivan.henner.core.ui.refund.list

import com.selvivan.android.mvp.BasePresenter
import com.selvivan.henner.core.ui.refund.list.model.ObradexItem
import com.selvivan.henner.core.ui.refund.list.model.RefundItem

interface RefundListPresenter : BasePresenter {

  fun onAddClick()

  fun onRefreshRequested()

  fun onObradexSelected(obradexViewModel: ObradexItem)

  fun onPositionSelected(position: Int)

  fun onHeaderActionClick()

  fun onHeaderInfoClick();

  fun onCommentChanged(title: String)

  fun onRefundSelected(refund: RefundItem)
}
