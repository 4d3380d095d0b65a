/*
 * Answers RefundInformationProvider questions straight from the AppSession, reading its
 * authorizations, dispatched cares, current beneficiary and reference tables on each call.
 */
package app.obradex

import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.referenceTable.Country
import com.selvivan.henner.core.models.user.Beneficiary

class SessionReimbursementInfo(private val sessionData: AppSession) : RefundInformationProvider {

    /**
     * This is true only for an authorized OBRADEX entry; a null authorization list gives false.
     */
    override fun hasSessionFlag(): Boolean {
        return sessionData.customerServiceAuthorizations?.any {
            it.serviceClientCode == "OBRADEX" && it.isAuthorized
        } ?: false
    }

    override val isDelegated: Boolean get() {
        // The user counts as delegated as soon as any dispatched care exists.
        return sessionData.dispatchedCares.isNotEmpty()
    }

    override val locale: String get() {
        // first() throws NoSuchElementException when the current beneficiary has no contracts.
        val mainContract = sessionData.currentBeneficiary.contracts.first()
        return mainContract.managementUnit.address
    }

    override fun getKeyValueItem(code: String?): GenericKeyValueItem? {
        // A null code matches only items whose code is also null.
        return sessionData.referenceTable.devises.find { it.code == code }
    }

    override val userBeneficiary: Beneficiary get() {
        return sessionData.currentBeneficiary
    }

    override fun hasPendingRefunds(): Boolean {
        // This is true only when the current beneficiary is the primary one.
        return sessionData.primaryBeneficiaryId == sessionData.currentBeneficiaryId
    }

    override fun getCountry(countryCode: String): Country? {
        // A lookup result that is not a Country gives null.
        return sessionData.referenceTable.findCountryByCode(countryCode) as? Country
    }

    override val defaultKeyValueItem: GenericKeyValueItem? get() {
        // The default currency is the reference entry with code "EUR".
        return sessionData.referenceTable.findDeviseByCode("EUR")
    }
}
