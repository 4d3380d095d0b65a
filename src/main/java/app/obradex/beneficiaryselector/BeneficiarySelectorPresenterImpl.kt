/*
 * A presenter that turns the repository's beneficiaries into check rows for one invoice number,
 * tracks the user's toggles and saves the result. `resume` rebuilds the shared row list and sends
 * it to the view, with this presenter as the toggle callback. `onSelectionChanged` then edits that
 * list in place. `confirm` stores the checked names and goes back. Both rely on `resume` having
 * run first.
 */
package app.obradex.beneficiaryselector

import app.resources.FlowNavigation
import app.obradex.activation.ActivationStatus
import app.obradex.model2.ObradexBeneficiaryCheckViewModel
import app.obradex.ObradexRepository
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.user.Beneficiary

class BeneficiarySelectorPresenterImpl(view: BeneficiarySelectorView,
                                           navigator: FlowNavigation,
                                       private val obradexBeneficiaryManager: ObradexRepository,
                                       private val invoiceNumber: Int)
    : MvpPresenter<FlowNavigation, BeneficiarySelectorView>(view, navigator), BeneficiarySelectorPresenter {

    /**
     * Replaced on every `resume`, so toggles that were not confirmed are lost when the screen
     * resumes again.
     */
    private lateinit var obradexBeneficiaryCheckViewModelList: MutableList<ObradexBeneficiaryCheckViewModel>

    /**
     * From the list of beneficiaries, creates a list of Check Ui Models to render Beneficiaries in View
     */
    private fun buildCheckList(): List<ObradexBeneficiaryCheckViewModel> {
        obradexBeneficiaryCheckViewModelList = mutableListOf()
        // A missing entry for this invoice number gives null here, which leaves every row
        // unchecked.
        obradexBeneficiaryManager.beneficiariesByIndex[invoiceNumber].let { assignedlist ->
            obradexBeneficiaryManager.beneficiaries.forEach { beneficiary ->
                val name = beneficiary.formatName(false)
                // Selectable only when the state code is null or equals `ENABLED.code`. For
                // example, "N" (DISABLED) or "MAJ" (PENDING) gives false.
                val isSelectable: Boolean = (beneficiary as Beneficiary).let { beneficiary ->
                    beneficiary.teletransmissionStateCode == null || beneficiary.teletransmissionStateCode == ActivationStatus.ENABLED.code
                }
                // Checked when some assigned beneficiary has the same `fullName`. For example, an
                // assigned list of [Ann] checks only Ann's row.
                val isChecked: Boolean = assignedlist?.any { (it as Beneficiary).fullName == beneficiary.fullName } ?: false
                obradexBeneficiaryCheckViewModelList.add(ObradexBeneficiaryCheckViewModel(name, isSelectable, isChecked))
            }
        }
        return obradexBeneficiaryCheckViewModelList
    }

    override fun onSelectionChanged(name: String, isChecked: Boolean) {
        //Update checklist
        val modelToEdit = obradexBeneficiaryCheckViewModelList.first { it.name == name }
        val modifiedModel = modelToEdit.copy(isChecked = isChecked)
        // The row is swapped for a copy rather than mutated, at the index of the first equal
        // element.
        obradexBeneficiaryCheckViewModelList[obradexBeneficiaryCheckViewModelList.indexOf(modelToEdit)] = modifiedModel
    }

    override fun confirm() {
        // Only the names of checked rows are saved. For example, rows [A checked, B unchecked]
        // store ["A"].
        obradexBeneficiaryCheckViewModelList.filter { it.isChecked }.map { it.name }.also {
            //Save beneficiary name into repository
            obradexBeneficiaryManager.assignBeneficiariesToIndex(invoiceNumber, it)
        }

        this.getNavigator().goBack()
    }

    override fun resume() {
        super.resume()
        // Passing this presenter as the listener routes each toggle back to `onSelectionChanged`.
        view.showBeneficiaries(buildCheckList(), this@BeneficiarySelectorPresenterImpl)
    }
}
