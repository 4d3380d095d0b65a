/*
 * Turns the list of check view models into checkbox rows, each handed the shared listener and an
 * id from the item's hashCode. Both properties are plain vars, so a model build must be requested
 * after changing them.
 */
package com.selvivan.henner.core.ui.obradex.create.beneficiaryselector.epoxy

import app.obradex.callback2.ItemSelectionCallback
import app.obradex.model2.ObradexBeneficiaryCheckViewModel
import com.airbnb.epoxy.EpoxyController

class ObradexBeneficiarySelectorEpoxyController : EpoxyController() {

    var obradexBeneficiaryCheckViewModelList: List<ObradexBeneficiaryCheckViewModel>? = null
    var beneficiaryCheckListener: ItemSelectionCallback? = null

    override fun buildModels() {
        obradexBeneficiaryCheckViewModelList?.forEach { item ->
            BeneficiaryCheckEpoxyModel(item, beneficiaryCheckListener)
                .id(item.hashCode())
                .addTo(this)
        }
    }
}
