package app.obradex.pending

import d.g.c.a.y

/**
 * Type token of [PendingObradexPresenter].
 */
class PresenterTypeToken : y<PendingObradexPresenter>()
