/*
 * Declares the actions the form fragment delegates: attachment-list navigation, sending the
 * request and loading the document.
 */
package com.selvivan.henner.inter.hospitalhelp.form

import com.selvivan.android.mvp.BasePresenter

interface HospitalHelpFormPresenter : BasePresenter {

    fun openScreen(index: Int, requestCode: Int)

    fun onSendClick()

    fun loadData()
}
