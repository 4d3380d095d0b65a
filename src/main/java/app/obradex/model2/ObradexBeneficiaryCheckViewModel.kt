/*
 * Immutable display state for one beneficiary checkbox: its label, whether it is enabled and
 * whether it is checked.
 */
package app.obradex.model2

data class ObradexBeneficiaryCheckViewModel(
    val name: String,
    val isEnabled: Boolean,
    val isChecked: Boolean
)
