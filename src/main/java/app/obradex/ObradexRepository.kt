/*
 * Combines the ObradexApi, the manager's beneficiary and flag data, and the delegated session
 * information. From these it works out the activation status, groups beneficiaries by index and
 * sends e-mail updates as a UiState stream. beneficiariesByIndex stays filled until
 * clearBeneficiaries() is called.
 */
package app.obradex

import app.common.AppPreferences
import app.obradex.activation.ActivationStatus
import app.error.ResponseStateMapper
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.request.ObradexAffiliateUpdateRequest
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.network.ObradexApi
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import io.reactivex.Observable

/**
 * RefundInformationProvider and ObradexCallbacks calls, such as hasPendingRefunds(), go to the
 * injected delegates, not to obradexManager.
 */
class ObradexRepository(
        private val obradexApi: ObradexApi,
        private val networkResultHandler: ResponseStateMapper,
        private val obradexManager: ObradexManager2,
        private val appReimbursementInformationProvider: RefundInformationProvider,
        private val appObradexPersistedInformation: ObradexCallbacks
) : RefundInformationProvider by appReimbursementInformationProvider,
        ObradexCallbacks by appObradexPersistedInformation{

    /**
     * Beneficiaries assigned to each beneficiary index.
     */
    val beneficiariesByIndex = mutableMapOf<Int, List<Beneficiary>>()

    /**
     * This matches the user beneficiary's identifier against the manager's list and throws
     * IllegalStateException when no entry matches.
     */
    private fun findCurrentBeneficiary(): Beneficiary {
        val backendBeneficiary = obradexManager.beneficiaries.find {
            it.identifier == obradexManager.userBeneficiary.identifier
        }
        return backendBeneficiary
                ?: throw IllegalStateException("Beneficiary ${obradexManager.userBeneficiary.identifier} not found in ObradexInitialization beneficiary list")

    }

    /**
     * This empties every index assignment made by assignBeneficiariesToIndex.
     */
    fun clearBeneficiaries() {
        beneficiariesByIndex.clear()
    }

    /**
     * E-claiming activation status of the current beneficiary
     */
    val obradexStatus: ActivationStatus
        get() = if (hasPendingRefunds()) {
            // When hasPendingRefunds() is true, the status comes from the display flags.
            // ediNotPossibleForAll wins over ediActivationPending, and if neither is set the
            // status is DISABLED. The other two flags are not read.
            val displayFlags = obradexManager.displayFlags

            when {
                displayFlags.ediNotPossibleForAll -> ActivationStatus.MAIL_ONLY
                displayFlags.ediActivationPending -> ActivationStatus.PENDING
                else -> ActivationStatus.DISABLED
            }
        } else {
            // Otherwise the current beneficiary's own state code decides. A null from fromCode
            // gives DISABLED, and a missing beneficiary throws.
            val beneficiary = findCurrentBeneficiary()
            ActivationStatus.fromCode(beneficiary.teletransmissionStateCode) ?: ActivationStatus.DISABLED
        }


    /**
     * Check if the e-claiming reimbursement is enabled
     */
    val isReimbursementEnabled: Boolean
        get() = AppPreferences.isObradexAdvertisingEnabled()

    /**
     * This replaces any earlier entry for the index. Each name adds every beneficiary whose full
     * name matches, in name order, and a name with no match adds nothing. For example, with ["A
     * B", "C D"] and two beneficiaries named "A B", the entry holds three beneficiaries.
     */
    fun assignBeneficiariesToIndex(index: Int, beneficiaryNameList: List<String>) {
        beneficiariesByIndex[index] = beneficiaryNameList.flatMap { name ->
            this.beneficiaries.filter<Beneficiary> { it.firstAndLastName == name }
        }
    }

    /**
     * The list is read from the manager on each access, never copied.
     */
    val beneficiaries get() = this.obradexManager.beneficiaries

    /**
     * Updates the backend with the user entered email address
     */
    fun updateBeneficiaryEmail(email: String): Observable<UiState<String>> {
        // If the current beneficiary is not found, this throws before any request is built. The
        // stored telephone is sent unchanged, with the new e-mail and the file number.
        val backendBeneficiary = findCurrentBeneficiary()
        val obradexAffiliateUpdateRequest = ObradexAffiliateUpdateRequest(
                email,
                backendBeneficiary.telephone,
                obradexManager.fileNumber)
        val request = GenericAuthenticatedRequest<ObradexAffiliateUpdateRequest>(obradexAffiliateUpdateRequest)

        // The stream emits LoadingState first, then each response after it passes through
        // mapResult and then mapState.
        return obradexApi.updateBeneficiary(request)
                .map { networkResultHandler.mapResult(it) }
                .map { networkResultHandler.mapState(it)}
                .startWith(LoadingState())
    }
}
