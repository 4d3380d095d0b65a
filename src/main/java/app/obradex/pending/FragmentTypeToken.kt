package app.obradex.pending

import d.g.c.a.y

/**
 * Type token of [PendingObradexFragment].
 */
class FragmentTypeToken : y<PendingObradexFragment>()
