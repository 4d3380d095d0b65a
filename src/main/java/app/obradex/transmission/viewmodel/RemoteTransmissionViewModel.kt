/*
 * Immutable data class grouping two flags, two strings, an ActivationStatus and a nullable
 * address; equals and copy are generated.
 */
package app.obradex.transmission.viewmodel

import app.obradex.activation.ActivationStatus

data class RemoteTransmissionViewModel(
    val obradexAdvertisingEnabled: Boolean,
    val obradexThreshold: String,
    val title: String,
    val remoteTransmissionState: ActivationStatus,
    val mailRefundInformationShowed: Boolean,
    val managementUnitAddress: String?,
)
