/*
 * Epoxy model for the file-name field: bind fills the EditText with nameValue and forwards each
 * edit through onNameChanged. unbind detaches the watcher so a recycled view stops reporting to
 * this model.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.airbnb.epoxy.EpoxyModel
import com.henner.R
import obradex.create.form.contract.AttachmentCallbacks

class FormNameModel(
  private val nameValue: String?,
  private val obradexFormListener: AttachmentCallbacks
) : EpoxyModel<EditText>() {

  private lateinit var cetName: EditText

  override fun bind(view: EditText) {
    cetName = view.findViewById(R.id.et_obradex_name)
    cetName.setText(nameValue)
    // Added after setText so the initial value is not reported as an edit.
    cetName.addTextChangedListener(nameWatcher)
  }

  override fun unbind(view: EditText) {
    cetName.removeTextChangedListener(nameWatcher)
    super.unbind(view)
  }

  override fun getDefaultLayout(): Int {
    return R.layout.p1_o1_create_obradex_file_name
  }

  private val nameWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
      obradexFormListener.onNameChanged(s.toString())
    }
  }
}
