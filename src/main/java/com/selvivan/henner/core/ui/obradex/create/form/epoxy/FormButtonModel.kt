/*
 * Epoxy model for the form's validate button: it picks the primary or default label and, when
 * enabled, forwards clicks to onValidateClicked; when disabled, the button is greyed out.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.widget.Button
import com.airbnb.epoxy.EpoxyModel
import com.henner.R
import obradex.create.form.contract.AttachmentCallbacks

class FormButtonModel(
  private val isPrimary: Boolean,
  private val isEnabled: Boolean,
  private val obradexFormListener: AttachmentCallbacks
) : EpoxyModel<Button>() {

  override fun getDefaultLayout(): Int {
    return R.layout.p1_o1_upload_document_file_button
  }

  override fun bind(view: Button) {
    super.bind(view)

    val button = view.findViewById<Button>(R.id.btn_cancel).apply {
      text = view.resources.getString(if (isPrimary) R.string.obradex_form_button_primary_label else R.string.obradex_form_button_default_label)
    }
    // Both branches replace the click listener, because a recycled view may still hold the one set
    // by an earlier bind.
    if (isEnabled) {
      button.setOnClickListener { obradexFormListener.onValidateClicked() }
      button.isEnabled = true
    } else {
      button.setOnClickListener { }
      button.isEnabled = false
    }
  }

}
