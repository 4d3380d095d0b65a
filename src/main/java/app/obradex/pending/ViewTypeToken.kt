package app.obradex.pending

import d.g.c.a.y

/**
 * Type token of [PendingObradexView].
 */
class ViewTypeToken : y<PendingObradexView>()
