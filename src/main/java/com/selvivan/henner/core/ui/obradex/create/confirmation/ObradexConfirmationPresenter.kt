/*
 * Actions the confirmation fragment forwards from its display-file, create and done clicks.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import com.selvivan.android.mvp.BasePresenter

interface ObradexConfirmationPresenter : BasePresenter {
    fun onDisplayFileClicked()
    fun onCreateClicked()
    fun onDoneClicked()
}
