/*
 * Reads and writes the reimbursement filter stored in the session's refund values, converting
 * between the stored ids and codes and the display names the form shows. The getters decode stored
 * values into names and labels, saveFilter does the reverse lookup from names to ids and codes,
 * and resetFilter clears the stored values. All other RefundInformationProvider calls are
 * delegated to the wrapped provider.
 */
package app.reimbursement.filter

import app.obradex.RefundInformationProvider
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.refund.RefundField
import org.joda.time.LocalDate

class ReimbursementFilterManager(
    private val sessionData: AppSession,
    private val appReimbursementInformationProvider: RefundInformationProvider
) : RefundInformationProvider by appReimbursementInformationProvider {
    val refundCount: Int?
        get() = sessionData.getRefundValue(RefundField.REFUND_COUNT_ID) as Int?

    val beneficiaryFullName: String?
        get() {
            // The stored value is a beneficiary id and is turned into its formatted name. An id
            // with no entry in beneficiaryMap gives null.
            sessionData.getRefundValue(RefundField.BENEFICIARY)?.let {
                return findBeneficiaryNameById(it as String)
            }
            return null
        }

    val beneficiaryId: String?
        get() {
            return sessionData.getRefundValue(RefundField.BENEFICIARY) as? String
        }

    val endDate: LocalDate?
        get() {
            return sessionData.getRefundValue(RefundField.END_DATE) as LocalDate?
        }

    val careFamily: String
        get() {
            return sessionData.getRefundValue(RefundField.CARE_FAMILY) as String
        }

    val careFamilyLabel: String
        get() {
            // Returns the label of the first care family whose code matches the stored code, or ""
            // when nothing is stored or no code matches.
            sessionData.getRefundValue(RefundField.CARE_FAMILY)?.let { careFamilyCode ->
                sessionData.referenceTable.famillesActesSoins.filter {
                    careFamilyCode == it.code
                }.forEach { return it.label }
            }
            return ""
        }

    val startDate: LocalDate?
        get() {
            return sessionData.getRefundValue(RefundField.START_DATE) as LocalDate?
        }

    val isRefundSelected: Boolean
        get() {
            // Defaults to true when no value is stored, so the refund search is the initial mode.
            return sessionData.getRefundValue(RefundField.REFUND_SELECTED) as Boolean? ?: true
        }

    val beneficiaryNames: List<String>
        get() {
            val beneficiaryNameList = ArrayList<String>()

            // With pending refunds every session beneficiary is listed. Otherwise only
            // userBeneficiary is listed, a list of one, which makes the fragment hide the
            // beneficiary spinner.
            if (appReimbursementInformationProvider.hasPendingRefunds()) {
                sessionData.beneficiaryMap.values.forEach {
                    beneficiaryNameList.add(it.formatName(false))
                }
            } else {
                beneficiaryNameList.add(appReimbursementInformationProvider.userBeneficiary.formatName(false))
            }

            return beneficiaryNameList
        }

    val careFamilyNames: List<String>
        get() {
            val careFamilyNameList = ArrayList<String>()
            sessionData.referenceTable.famillesActesSoins.forEach { careFamilyNameList.add(it.label) }
            return careFamilyNameList
        }

    /**
     * When isRefundSelected is false the result is always true. When it is true, the result is
     * true as soon as any criterion is set; for example, only startDate set gives true, and
     * nothing set gives false.
     */
    fun hasActiveFilter(): Boolean {
        if (isRefundSelected) {
            if ((beneficiaryFullName.isNullOrBlank() &&
                        careFamilyLabel.isBlank() &&
                        startDate == null &&
                        endDate == null &&
                        refundCount == null)
            ) {
                return false
            }
        }
        return true
    }

    fun resetFilter() = sessionData.clearRefundValues()

    fun saveFilter(
        isRefundSelected: Boolean,
        beneficiaryName: String?,
        healthCareTypeSelected: String,
        startDate: LocalDate?,
        endDate: LocalDate?,
        refundCount: Int?
    ) {
        sessionData.refundValues.apply {
            set(RefundField.REFUND_SELECTED, isRefundSelected)

            // A blank name is stored as "" without a lookup. A name with no match also ends up as
            // "" through findBeneficiaryIdByName.
            if (beneficiaryName.isNullOrBlank()) {
                set(RefundField.BENEFICIARY, "")
            } else {
                set(RefundField.BENEFICIARY, findBeneficiaryIdByName(beneficiaryName))
            }

            set(RefundField.CARE_FAMILY, findCareFamilyCode(healthCareTypeSelected))
            set(RefundField.START_DATE, startDate)
            set(RefundField.END_DATE, endDate)
            set(RefundField.REFUND_COUNT_ID, refundCount)
        }
    }

    /**
     * Finds the code of the first care family whose label equals the given text. An "all"
     * selection arrives as "" and normally matches no label, so it stores "".
     */
    private fun findCareFamilyCode(healthCareType: String): String {
        sessionData.referenceTable.famillesActesSoins.filter { it.label == healthCareType }
            .forEach { return it.code }
        return ""
    }

    /**
     * Scans the map and compares formatted names, so when two beneficiaries share a formatted name
     * the first one met wins.
     */
    private fun findBeneficiaryIdByName(beneficiaryName: String): String {
        sessionData.beneficiaryMap.forEach {
            if (beneficiaryName == it.value.formatName(false)) {
                return it.key
            }
        }
        return ""
    }

    private fun findBeneficiaryNameById(beneficiaryId: String): String? {
        return sessionData.beneficiaryMap[beneficiaryId]?.formatName(false)
    }
}
