/*
 * Type reference under which the fragment resolves its presenter from the injector.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dornedex.presenter

import com.github.salomonbrys.kodein.TypeReference

internal class DorneDexPresenterType : TypeReference<DorneDexPresenter>()
