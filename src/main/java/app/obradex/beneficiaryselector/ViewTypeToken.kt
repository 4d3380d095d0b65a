/*
 * Kodein type token under which the fragment binds itself as BeneficiarySelectorView.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.beneficiaryselector

import com.github.salomonbrys.kodein.TypeReference

internal class ViewTypeToken : TypeReference<BeneficiarySelectorView>()
