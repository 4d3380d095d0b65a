@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dornedex.presenter

import com.github.salomonbrys.kodein.TypeReference

/**
 * Key under which provideOverridingModule binds this fragment as DorneDexView.
 */
internal class DorneDexViewType : TypeReference<DorneDexView>()
