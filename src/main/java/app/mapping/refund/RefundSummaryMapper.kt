/*
 * Turns refunds into a RefundSummary: a capped, newest-first list of display items, plus facts
 * about refunds still missing a supporting document. Dates and amounts are formatted here through
 * the DateFormatter and the currency formatter.
 */
package app.mapping.refund

import app.obradex.model.RefundItem
import app.obradex.model.RefundSummary
import app.mapping.formatDate
import app.mapping.formatFloatAmount
import app.ui.util.DateFormatter
import app.ui.util.formatShortName
import com.selvivan.henner.core.models.refund.Refund

class RefundSummaryMapper(
        val dateFormatter: DateFormatter,
        private val maxRefunds: Int
) {
    // Most recent settlement date first
    private class RefundDateComparator : Comparator<Refund> {
        /**
         * The arguments are swapped in compareValues, so later settlement dates sort first.
         */
        override fun compare(first: Refund, second: Refund) = compareValues(second.dateReglementEmission, first.dateReglementEmission)
    }

    /**
     * Drops refunds missing a document or with a rejected line before sorting and capping. For
     * example, 5 refunds with 2 missing a document and maxRefunds 2 give the 2 newest of the other
     * 3. take throws if maxRefunds is negative.
     */
    fun buildSummary(refunds: List<Refund>): RefundSummary =
            refunds
                    .filter { !it.pieceJustificativeManquante && !it.indicateurLigneActeRejete }
                    .sortedWith(RefundSummaryMapper.RefundDateComparator())
                    .take(maxRefunds)
                    .map {
                        RefundItem(
                                id = it.identifiantLigneActe,
                                beneficiaryName = it.beneficiary.let { formatShortName(it.firstName, it.lastName) },
                                date = it.dateReglementEmission.formatDate(dateFormatter),
                                amount = it.montantRembourseParMutuelle.formatFloatAmount(it.codeDevise),
                                title = it.libelleActe,
                                actFamilyCode = it.codeFamilleActes,
                                countId = it.identifiantDecompte
                        )
                    }.let {
                        // The count and first-match fields read the full list, not the filtered
                        // one. With no refund missing a document they fall back to 0, 0 and false.
                        RefundSummary(
                                it, refunds.count { r -> r.pieceJustificativeManquante },
                                refunds.firstOrNull { r -> r.pieceJustificativeManquante }?.identifiantDecompte ?: 0,
                                refunds.firstOrNull { r -> r.pieceJustificativeManquante }?.identifiantLigneActe ?: 0,
                                refunds.firstOrNull { r -> r.pieceJustificativeManquante }?.envoiPieceJustificativeElectroniquementPossible == true
                        )
                    }

    companion object
}
