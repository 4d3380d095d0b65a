package app.obradex.beneficiaryselector

import app.obradex.callback2.ItemSelectionCallback
import com.selvivan.android.mvp.BasePresenter

/**
 * Selector Presenter is a presenter designed to get a list of beneficiaries,
 * transform it into a list of check and manage them.
 */
interface BeneficiarySelectorPresenter : BasePresenter, ItemSelectionCallback {
    /**
     * User have validated beneficiary selection.
     */
    fun confirm()
}
