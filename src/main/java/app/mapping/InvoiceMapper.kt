package app.mapping

import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.user.Beneficiary
import obradex.beneficiary.BeneficiaryItem
import obradex.request.ObradexRequest2

class InvoiceMapper(private val countryMapper: CountryMapper) {
    fun toRefundInvoice(invoice: ObradexInvoice): ObradexRequest2 {
        // Keeps the invoice's beneficiary order.
        val beneficiaries = invoice.beneficiaires.map(::toBeneficiary)

        return ObradexRequest2(
                beneficiaries = beneficiaries,
                treatmentLocation = countryMapper.nameForCode(invoice.countryCode ?: ""),
                comment = invoice.commentaire,
                treatmentDate = invoice.amount.formatFloatAmount(invoice.codeDevise),
                invoiceNumber = invoice.number.toString()
        )
    }

    /**
     * Pairs the full name from getFullName(true) with the beneficiary identifier.
     */
    fun toBeneficiary(beneficiary: Beneficiary) =
            BeneficiaryItem(beneficiary.getFullName(true), beneficiary.identifiant)
}
