/*
 * Epoxy model for the form's add-invoice button. On bind it forwards taps to the
 * AttachmentCallbacks listener and sets the button text color. The form controller only adds it
 * while the form holds fewer than ten invoices.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ViewIds
import obradex.create.form.contract.AttachmentCallbacks
import com.airbnb.epoxy.EpoxyModel

class ObradexFormAddInvoiceEpoxyModel(
    private val obradexFormListener: AttachmentCallbacks
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.obradexFormAddInvoice

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        view.findViewById<Button>(ViewIds.addInvoiceButton).apply {
            // The listener is replaced on each bind, so a recycled button always calls this
            // model's listener.
            setOnClickListener(::onAddInvoiceClick)
            // The color is resolved through the button's own context, so it follows that context's
            // theme and configuration.
            setTextColor(ContextCompat.getColor(context, ColorRes.addInvoiceText))
        }
    }

    /**
     * Tapping add invoice only calls the listener's onAddInvoiceClicked. The clicked view is
     * unused.
     */
    private fun onAddInvoiceClick(view: View) {
        obradexFormListener.onAddInvoiceClicked()
    }
}
