/*
 * Bundles a refund demand with its management unit and Obradex threshold into one immutable value.
 */
package app.refund.obradex

import com.selvivan.henner.core.models.contract.ManagementUnit
import com.selvivan.henner.core.models.obradex.ObradexThreshold
import com.selvivan.henner.core.models.obradex.RefundDemand

data class ObradexDetails(
    val refundDemand: RefundDemand,
    val managementUnit: ManagementUnit,
    val obradexTreshold: ObradexThreshold
)
