@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.pending

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token of the obradex id argument.
 */
internal class ObradexIdTypeToken : TypeReference<Int>()
