/*
 * Holds one e-claiming initialization response, which is set through initializationResponse. Every
 * other property reads from that response again on each access, so the setter must run first or
 * those getters throw. No derived value is cached, and replacing the response changes all of them
 * at once.
 */
package app.obradex

import app.refund.obradex.EdiStatus
import com.selvivan.henner.core.models.contract.ManagementUnit
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion
import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse
import com.selvivan.henner.core.models.user.Beneficiary

class ObradexManagerImpl : ObradexManager {

    private var storedInitializationResponse: ObradexInitializationResponse? = null
    /**
     * This one instance is thrown both when the response is unset and when a required field of the
     * response is null.
     */
    private val NOT_INITIALIZED_ERROR = IllegalStateException("obradexInitializationResponse not set in ObradexManager")

    override val fileNumber: String get() = initializationResponse.codePays ?: throw NOT_INITIALIZED_ERROR

    override val managementUnit: ManagementUnit get() = initializationResponse.uniteGestion ?: throw NOT_INITIALIZED_ERROR

    override var initializationResponse: ObradexInitializationResponse
        get() = this.storedInitializationResponse ?: throw NOT_INITIALIZED_ERROR
        set(value) {
            this.storedInitializationResponse = value
        }

    /**
     * invoices is the only list here that falls back to empty instead of throwing.
     */
    override val invoices: List<ObradexInvoice> get() = initializationResponse.factures ?: emptyList()

    override val questions: List<ObradexInitializationQuestion> get() = initializationResponse.questions ?: throw NOT_INITIALIZED_ERROR

    /**
     * There is no null fallback here; the value comes straight from the affiliate.
     */
    override val affiliateEmail: String get() = initializationResponse.affilie.email

    /**
     * Each missing flag in the response is treated as false.
     */
    override val displayFlags: EdiStatus
        get() = initializationResponse.run {
            EdiStatus(
                    ediAllBeneficiaries = teletransmissionActivePourTous ?: false,
                    atLeastOneActiveEdi = existeUnAdAuStatutTeletransmissionActif ?: false,
                    ediNotPossibleForAll = teletransmissionImpossiblePourTousBeneficiaires ?: false,
                    ediActivationPending = teletransmissionEnCoursDactivation ?: false)
        }

    override val beneficiaries: List<Beneficiary>
        get() = initializationResponse.beneficiaires ?: throw NOT_INITIALIZED_ERROR

    /**
     * This throws if either the management unit or its address is null.
     */
    override val managementUnitId: String
        get() = initializationResponse.uniteGestion?.address ?: throw NOT_INITIALIZED_ERROR

}
