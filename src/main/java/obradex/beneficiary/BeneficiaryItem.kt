/*
 * Holds a beneficiary's display name, readable by callers, and a private identifier.
 */
package obradex.beneficiary

class BeneficiaryItem(val name: String, private val id: String)
