@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dalbevia

import com.github.salomonbrys.kodein.TypeReference

/**
 * Passed to injector.Instance() as the delegate source for the fragment's presenter.
 */
internal class PresenterToken: TypeReference<DalbeviaPresenter>()
