/*
 * Kodein type token that identifies BeneficiarySelectorFragment for the fragment instance binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.beneficiaryselector

import com.github.salomonbrys.kodein.TypeReference

internal class FragmentTypeToken : TypeReference<BeneficiarySelectorFragment>()
