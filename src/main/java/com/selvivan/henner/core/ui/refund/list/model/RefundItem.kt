/*
 * Holds one refund line's ids, display flags and preformatted strings, which RefundItemModel binds
 * to a row. A positive identifiantLigneActeAnnulee or identifiantLigneActeAnnulant links this line
 * to another, while zero or below means no link. amount is already a display string, while
 * reimbursement keeps a numeric value.
 */
package com.selvivan.henner.core.ui.refund.list.model

data class RefundItem (

    // Technical ids
    val refundCountId : Int,
    val identifiantLigneActeAnnulee : Int,
    val identifiantLigneActeAnnulant : Int,
    val indicateurAnnulCountTier : Boolean,
    val refundActLineId : Int,

    // Visuals
    val rejected : Boolean,
    val isDocumentNeeded : Boolean,
    val isElectronicDocumentAllowed : Boolean,
    val comment : String?,

    // Act family
    val codeActFamily : String,

    // Displayed values
    val act : String,
    val beneficiaryName : String,
    val amount : String,
    val reimbursement : Float,
    val date: String
): RefundListItem() {

    /**
     * Prints every field under the RefundViewModel label rather than the class name.
     */
    override fun toString(): String =
        "RefundViewModel(refundCountId=$refundCountId, identifiantLigneActeAnnulee=$identifiantLigneActeAnnulee" +
                ", identifiantLigneActeAnnulant=$identifiantLigneActeAnnulant" +
                ", indicateurAnnulCountTier=$indicateurAnnulCountTier, refundActLineId=$refundActLineId" +
                ", rejected=$rejected, isDocumentNeeded=$isDocumentNeeded" +
                ", isElectronicDocumentAllowed=$isElectronicDocumentAllowed, comment=$comment" +
                ", codeActFamily=$codeActFamily, act=$act, beneficiaryName=$beneficiaryName, amount=$amount" +
                ", reimbursement=$reimbursement, date=$date)"
}
