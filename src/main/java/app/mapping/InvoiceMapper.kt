/*
 * Builds an ObradexRequest2 from an ObradexInvoice. Each beneficiary becomes a name-and-identifier
 * item, and CountryMapper turns the country code into a label.
 */
package app.mapping

import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.user.Beneficiary
import obradex.beneficiary.BeneficiaryItem
import obradex.request.ObradexRequest2

class InvoiceMapper(private val countryMapper: CountryMapper) {
    fun toRefundInvoice(invoice: ObradexInvoice): ObradexRequest2 {
        val beneficiaries = invoice.beneficiaries.map(::toBeneficiary)

        // A null country code is looked up as an empty string and a null comment becomes empty.
        // The invoice number becomes the id as text.
        return ObradexRequest2(
                beneficiaries = beneficiaries,
                country = countryMapper.nameForCode(invoice.countryCode ?: ""),
                comment = invoice.comment.orEmpty(),
                amount = invoice.amount.formatFloatAmount(invoice.currencyCode),
                id = invoice.number.toString()
        )
    }

    fun toBeneficiary(beneficiary: Beneficiary) =
            BeneficiaryItem(beneficiary.formatName(true), beneficiary.identifier)
}
