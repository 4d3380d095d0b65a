/*
 * Builds one activation row per record in beneficiaries, with the list index as its id, and builds
 * nothing while the list is null. Assigning beneficiaries does not trigger a build by itself, so
 * callers must request a model build afterwards.
 */
package com.selvivan.henner.core.ui.obradex.create.activation.epoxy

import app.obradex.callback.ActivationCallback
import app.obradex.activation.ActivationRecord
import com.airbnb.epoxy.EpoxyController

class ObradexActivationEpoxyController(
    private val listener: ActivationCallback,
) : EpoxyController() {
    var beneficiaries: List<ActivationRecord>? = null
    override fun buildModels() {

        beneficiaries?.let { beneficiaryList ->
            beneficiaryList.forEachIndexed { index, beneficiaryModel ->
                val drawSeparator = beneficiaryList.isNotEmpty()
                BeneficiaryActivationEpoxyModel(beneficiaryModel, listener)
                    .id(index)
                    .addIf(drawSeparator, this)
            }
        }
    }
}
