/*
 * Presenter contract for the end dialog's confirm and dismiss choices.
 */
package app.obradex.dialog

import com.selvivan.android.mvp.BasePresenter

interface ObradexEndPresenter : BasePresenter {

    fun onConfirmed()

    fun onDismissed()
}
