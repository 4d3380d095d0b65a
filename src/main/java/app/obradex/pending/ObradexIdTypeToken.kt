package app.obradex.pending

import d.g.c.a.y

/**
 * Type token of the obradex id argument.
 */
class ObradexIdTypeToken : y<Int>()
