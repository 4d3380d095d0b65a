/*
 * Requests the partner-type speciality reference table through HennerNetClient, acting as its own
 * callback. A non-null result is stored in the AppSession singleton, and nothing loads until
 * register() is called.
 */
package com.selvivan.henner.core.network.referenceTable

import android.content.Context
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality
import com.selvivan.henner.core.network.HennerNetClient
import com.selvivan.henner.core.network.ResponseCallback

class SpecialityReferenceLoader(private val context: Context) : ResponseCallback<ResMedNetworkPartnerTypeSpeciality> {

    override fun onError(code: Int, message: String?) {
        // Failures are only printed, so the session keeps whatever value it already had.
        Exception(message).printStackTrace()
    }

    fun register() {
        HennerNetClient.getInstance(context).loadResMedPartnerTypeSpecialities(this)
    }

    override fun onSuccess(result: ResMedNetworkPartnerTypeSpeciality?, message: String?) {
        // A null result leaves the session untouched.
        if (result != null) {
            AppSession.getInstance().setPartnerTypeSpeciality(result)
        }
    }
}
