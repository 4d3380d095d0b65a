@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.pending

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token of [PendingObradexFragment].
 */
internal class FragmentTypeToken : TypeReference<PendingObradexFragment>()
