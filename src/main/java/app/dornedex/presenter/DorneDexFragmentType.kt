/*
 * Type reference that keys the fragment's own instance binding for injection.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dornedex.presenter

import com.github.salomonbrys.kodein.TypeReference

internal class DorneDexFragmentType : TypeReference<DorneDexFragment>()
