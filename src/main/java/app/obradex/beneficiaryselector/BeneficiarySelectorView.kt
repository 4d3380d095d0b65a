package app.obradex.beneficiaryselector

import app.resources.StateAndMessagesView
import app.obradex.callback2.ItemSelectionCallback
import app.obradex.model2.ObradexBeneficiaryCheckViewModel

/**
 * Selector View is the result view
 * this component displays a list of checkBoxes representing beneficiaries and sending listener
 */
interface BeneficiarySelectorView : StateAndMessagesView<BeneficiarySelectorPresenter> {
    /**
     * Each call replaces the whole displayed list. The listener receives every checkbox toggle
     * made on the rows.
     */
    fun showBeneficiaries(obradexBeneficiaryCheckViewModelList: List<ObradexBeneficiaryCheckViewModel>,
                          beneficiaryCheckListener: ItemSelectionCallback)
}
