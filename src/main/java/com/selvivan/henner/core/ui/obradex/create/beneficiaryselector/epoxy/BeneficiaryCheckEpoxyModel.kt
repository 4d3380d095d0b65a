/*
 * Shows one selectable beneficiary as a checkbox whose label, checked and enabled state come from
 * the item's view model. Taps go to an optional selection callback with the name and the new
 * checked state.
 */
package com.selvivan.henner.core.ui.obradex.create.beneficiaryselector.epoxy

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatCheckBox
import app.resources.LayoutIds
import app.resources.ViewIds
import app.obradex.callback2.ItemSelectionCallback
import app.obradex.model2.ObradexBeneficiaryCheckViewModel
import com.airbnb.epoxy.EpoxyModel

class BeneficiaryCheckEpoxyModel(
    private val obradexBeneficiaryCheckViewModel: ObradexBeneficiaryCheckViewModel,
    private val listener: ItemSelectionCallback?,
) :
    EpoxyModel<CheckBox>() {

    override fun getDefaultLayout(): Int = LayoutIds.beneficiaryCheck

    override fun bind(view: CheckBox) {
        super.bind(view)
        // The lookup starts at the bound view itself, so it finds the checkbox whether the id sits
        // on the root or on a child.
        view.findViewById<AppCompatCheckBox>(ViewIds.beneficiaryCheckBox).run {
            text = obradexBeneficiaryCheckViewModel.name
            isChecked = obradexBeneficiaryCheckViewModel.isChecked
            isEnabled = obradexBeneficiaryCheckViewModel.isEnabled
            // A checkbox toggles before its click listener runs, so onCheckClicked reads the new
            // state. With a null listener, a tap only toggles the box until the next bind restores
            // the view model's value.
            setOnClickListener { onCheckClicked(view, it) }
        }
    }

    private fun onCheckClicked(
        checkBox: CheckBox,
        clickedView: View,
    ) {

        listener?.onSelectionChanged(
            obradexBeneficiaryCheckViewModel.name,
            checkBox.findViewById<AppCompatCheckBox>(ViewIds.beneficiaryCheckBox).isChecked
        )
    }
}
