/*
 * View contract: on top of the shared state-and-messages view, the presenter pushes a complete
 * RemoteTransmissionViewModel whenever the screen's state changes.
 */
package app.obradex.remotetransmission

import app.obradex.transmission.viewmodel.RemoteTransmissionViewModel
import app.resources.StateAndMessagesView

interface RemoteTransmissionView : StateAndMessagesView<RemoteTransmissionPresenter> {
    fun showRemoteTransmission(remoteTransmissionViewModel: RemoteTransmissionViewModel)
}
