/*
 * Presenter contract the DorneDex fragment calls for counts, submissions, requests and release.
 */
package app.dornedex.presenter

import com.selvivan.android.mvp.BasePresenter

interface DorneDexPresenter : BasePresenter {

    fun countFor(beneficiaryId: Int): Int

    fun release()

    fun submitDorneDex(beneficiaryId: Int, evidenceType: Int)

    fun sendRequest()
}
