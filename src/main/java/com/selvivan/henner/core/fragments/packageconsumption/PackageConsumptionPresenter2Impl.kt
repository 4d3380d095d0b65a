/*
 * Neither action updates the current screen directly. loadConsumption only writes a session value
 * that other screens read, and selectBeneficiary swaps in a new fragment.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.resources.StateAndMessagesView
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.packageconsumption.Documents
import com.selvivan.henner.core.network.HennerNetClient
import com.selvivan.henner.core.network.ResponseCallback
import com.selvivan.henner.core.network.request.DocumentListerRequest

/**
 * The consumption screen's presenter: loads the member's guarantee documents into the session
 * (the year pages show the guarantee button from them) and reopens the screen for another
 * beneficiary.
 */
class PackageConsumptionPresenter2Impl(
    private val view: StateAndMessagesView<PackageConsumptionPresenter2>,
    private val context: Context
) : PackageConsumptionPresenter2 {

    override fun loadConsumption() {
        HennerNetClient.getInstance(context).fetchDocumentList(DocumentListerRequest(), object : ResponseCallback<List<Documents>> {
            override fun onSuccess(result: List<Documents>?, message: String?) {
                // A null result is assigned as is, replacing any documents already held.
                AppSession.getInstance().documents.value = result
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                // A null message becomes an empty string, so the view always receives text.
                view.showErrorMessage(errorMessage ?: "")
            }
        })
    }

    override fun selectBeneficiary(beneficiaryId: String) {
        // The view must be a Fragment, or this cast throws ClassCastException.
        val fragment = view as Fragment
        val screen = PackageConsumptionFragment().apply {
            // The new screen receives the beneficiary only through its arguments, under the key
            // "beneficiaryId".
            arguments = Bundle().apply { putString("beneficiaryId", beneficiaryId) }
        }
        // Without addToBackStack, back does not return to the previous beneficiary.
        fragment.parentFragmentManager.beginTransaction().replace(fragment.id, screen).commit()
    }

    override fun resume() {}

    override fun pause() {}
}
