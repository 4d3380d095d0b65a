/*
 * User actions the remote transmission screen forwards, all implemented by the presenter.
 */
package app.obradex.remotetransmission

interface RemoteTransmissionUserActions {
    fun openTeletransmission()
    fun toggleRemoteTransmissionDisplay()
    fun resetRemoteTransmission()
}
