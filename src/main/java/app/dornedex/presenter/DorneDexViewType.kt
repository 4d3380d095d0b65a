@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dornedex.presenter

import com.github.salomonbrys.kodein.TypeReference

/**
 * Key under which provideOverridingModule binds this fragment as DorneDexView.
 */
class DorneDexViewType : TypeReference<DorneDexView>()
