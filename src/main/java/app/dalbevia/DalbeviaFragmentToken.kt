/*
 * Kodein type token naming DalbeviaFragment for the fragment's instance binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dalbevia

import com.github.salomonbrys.kodein.TypeReference

internal class DalbeviaFragmentToken: TypeReference<DalbeviaFragment>()
