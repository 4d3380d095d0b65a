package app.obradex.remotetransmission

import d.g.c.a.y

/**
 * Typed key paired with this fragment instance in the overriding module.
 */
class RemoteTransmissionFragmentKey : y<RemoteTransmissionFragment>()
