/*
 * Renders the send button row. Pressing the button calls close() on the RefundNavigator given to
 * the model.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.henner.R
import d.e.a.a.g0.l.c.b.navigation.RefundNavigator

class SendAttachmentActionEpoxyModel(
    private val pendingElectronicDocumentListener: RefundNavigator
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = R.layout.send_attachment_action

    override fun bind(view: ConstraintLayout) {
        // The base bind runs first, then this model attaches its listener.
        super.bind(view)
        view.findViewById<Button>(R.id.send_button).setOnClickListener { onSendClick(this, it) }
    }

    companion object {
        private fun onSendClick(
            model: SendAttachmentActionEpoxyModel,
            view: View
        ) {
            // The button's view argument is not used; the click only calls close() on the
            // navigator.
            model.pendingElectronicDocumentListener.close()
        }
    }
}
