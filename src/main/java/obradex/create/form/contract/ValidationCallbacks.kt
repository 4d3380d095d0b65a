/*
 * Reports the new checked state when validation is toggled.
 */
package obradex.create.form.contract

interface ValidationCallbacks {
    fun onValidateToggled(isChecked: Boolean)
}
