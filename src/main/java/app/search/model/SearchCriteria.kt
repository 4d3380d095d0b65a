/*
 * Mutable search filter combining a reimbursement toggle, an optional date range, care types,
 * beneficiaries and an optional count id. The beneficiary list is read-only from outside through a
 * backing field. The selected beneficiary stays writable.
 */
package app.search.model

import org.joda.time.LocalDate

class SearchCriteria(
    var isReimbursementSearchSelected: Boolean,
    var startDate: LocalDate?,
    var endDate: LocalDate?,
    val healthCareTypeList: List<String>,
    var healthCareTypeSelected: String,
    beneficiaryList: List<String>,
    beneficiarySelected: String?,

    var refundCountId: Int?,
) {

    private var beneficiaryListField: List<String> = emptyList()
    val beneficiaryList: List<String> get() = beneficiaryListField

    private var beneficiarySelectedField: String? = null
    var beneficiarySelected: String?
        get() = beneficiarySelectedField
        set(value) { beneficiarySelectedField = value }

    /**
     * This runs after the field initializers above, so the constructor arguments replace their
     * empty defaults.
     */
    init {
        this.beneficiaryListField = beneficiaryList
        this.beneficiarySelected = beneficiarySelected
    }


}
