/*
 * Plain holder that groups the beneficiaries with the country, comment, amount and id strings.
 */
package obradex.request

import obradex.beneficiary.BeneficiaryItem

class ObradexRequest2(
    val beneficiaries: List<BeneficiaryItem>,
    val country: String,
    val comment: String,
    val amount: String,
    val id: String
)
