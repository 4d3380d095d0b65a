package app.obradex

import app.refund.obradex.EdiStatus
import com.selvivan.henner.core.models.contract.ManagementUnit
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion
import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse
import com.selvivan.henner.core.models.user.Beneficiary

/**
 * Interface defining the contract for managing e-claiming data.
 */
interface ObradexManager {
    /**
     * Gets the file number.
     */
    val fileNumber: String

    /**
     * Gets the management unit.
     */
    val managementUnit: ManagementUnit

    /**
     * Gets or sets the initialization response.
     */
    var initializationResponse: ObradexInitializationResponse

    /**
     * Gets the list of invoices.
     */
    val invoices: List<ObradexInvoice>

    /**
     * Gets the list of questions.
     */
    val questions: List<ObradexInitializationQuestion>

    /**
     * Gets the affiliate's e-mail address.
     */
    val affiliateEmail: String

    /**
     * Gets the display flags.
     */
    val displayFlags: EdiStatus

    /**
     * Gets the list of beneficiaries.
     */
    val beneficiaries: List<Beneficiary>

    /**
     * Gets the management unit ID.
     */
    val managementUnitId: String
}
