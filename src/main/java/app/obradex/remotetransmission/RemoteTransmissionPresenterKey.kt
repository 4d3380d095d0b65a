package app.obradex.remotetransmission

import d.g.c.a.y

/**
 * Typed key used to resolve the presenter for the fragment.
 */
class RemoteTransmissionPresenterKey : y<RemoteTransmissionPresenter>()
