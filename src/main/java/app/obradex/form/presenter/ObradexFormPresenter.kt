/*
 * Combines the three form callback contracts with BasePresenter and adds selectOption, which the
 * fragment calls with a page position and an action code.
 */
package app.obradex.form.presenter

import com.selvivan.android.mvp.BasePresenter
import obradex.create.form.contract.AttachmentCallbacks
import obradex.create.form.contract.ObradexFormActions
import obradex.create.form.contract.ValidationCallbacks

interface ObradexFormPresenter :
    BasePresenter,
    ObradexFormActions,
    AttachmentCallbacks,
    ValidationCallbacks {
    fun selectOption(position: Int, action: Int)
}
