package app.obradex.remotetransmission

import d.g.c.a.y

/**
 * Typed key under which this fragment is bound as RemoteTransmissionView.
 */
class RemoteTransmissionViewKey : y<RemoteTransmissionView>()
