/*
 * Kodein type token that identifies BeneficiarySelectorPresenter when the fragment looks up its
 * presenter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.beneficiaryselector

import com.github.salomonbrys.kodein.TypeReference

internal class PresenterTypeToken : TypeReference<BeneficiarySelectorPresenter>()
