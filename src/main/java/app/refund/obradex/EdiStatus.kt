/*
 * Holds four boolean flags describing Edi state across beneficiaries.
 */
package app.refund.obradex

data class EdiStatus(
    val ediAllBeneficiaries: Boolean,
    val atLeastOneActiveEdi: Boolean,
    val ediNotPossibleForAll: Boolean,
    val ediActivationPending: Boolean
)
