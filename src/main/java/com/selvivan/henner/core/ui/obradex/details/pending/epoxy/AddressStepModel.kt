/*
 * Epoxy row for the address step. It binds the given address into addressText and always sets
 * addressLabelText from the fixed address_step_label string resource, so the label never varies
 * with the data.
 */
package com.selvivan.henner.core.ui.obradex.details.pending.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.address_step.view.*

class AddressStepModel(private val address: String) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.address_step

    override fun bind(view: ConstraintLayout) {
        view.addressText.setText(address)
        view.addressLabelText.setText(view.resources.getString(R.string.address_step_label))
    }
}
