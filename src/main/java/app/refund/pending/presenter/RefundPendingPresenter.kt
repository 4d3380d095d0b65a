/*
 * The contract the pending-refund fragment calls into: loading refunds, opening attachments,
 * sending the attached proof and clearing cached attachments.
 */
package app.refund.pending.presenter

import com.selvivan.android.mvp.BasePresenter
import com.selvivan.henner.core.models.GenericKeyValueItem

interface RefundPendingPresenter : BasePresenter {
    fun getRefundsWaitingProof(): List<GenericKeyValueItem>
    fun sendRefund()
    fun loadSentDocument(id: Int)
    fun openAttachmentScreen(pos: Int, attachmentGroupId: Int)
    fun onDetailsRequested()
    fun loadRefunds()
    fun clearAttachments()
}
