@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dalbevia

import com.github.salomonbrys.kodein.TypeReference

/**
 * Passed as the first argument of Bind() in the fragment's overriding module.
 */
internal class DalbeviaViewToken : TypeReference<DalbeviaView>()
