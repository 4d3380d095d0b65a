/*
 * Callbacks for refund row taps: the whole refund, its comment, or a linked line id.
 */
package com.selvivan.henner.core.ui.refund.list

import com.selvivan.henner.core.ui.refund.list.model.RefundItem

interface RefundListener {
    fun onRefundClicked(refund: RefundItem)
    fun onCommentClicked(comment: String?)
    fun onCountClicked(id: Int)
}
