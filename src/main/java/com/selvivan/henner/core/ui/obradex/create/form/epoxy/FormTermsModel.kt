/*
 * Epoxy model for the terms confirmation checkbox: it restores the checked state and reports
 * toggles through onValidateToggled, from both the checkbox itself and the whole row.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatCheckBox
import com.airbnb.epoxy.EpoxyModel
import com.henner.R
import obradex.create.form.contract.ValidationCallbacks

class FormTermsModel(
    private val checked: Boolean,
    private val obradexFormTermsListener: ValidationCallbacks
) : EpoxyModel<CheckBox>() {

    override fun getDefaultLayout(): Int {
        return R.layout.p1_o1_create_obradex_file_terms_confirmation_checkbox
    }

    override fun bind(view: CheckBox) {
        super.bind(view)

        val checkBox = view.findViewById<AppCompatCheckBox>(R.id.obradexTermsConfirmationCheckbox).apply {
            isChecked = checked
            // The checkbox flips itself before this click listener runs, so isChecked here is the
            // new state.
            setOnClickListener { obradexFormTermsListener.onValidateToggled(isChecked) }
        }

        // A row click passes the checkbox state as it stands; this code does not flip it.
        view.setOnClickListener { obradexFormTermsListener.onValidateToggled(checkBox.isChecked) }
    }

}
