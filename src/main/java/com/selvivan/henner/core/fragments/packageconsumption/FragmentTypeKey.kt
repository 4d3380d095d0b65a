@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.fragments.packageconsumption

import com.github.salomonbrys.kodein.TypeReference

/**
 * Paired with this fragment instance in provideOverridingModule's InstanceBinding argument.
 */
internal class FragmentTypeKey : TypeReference<ConsumptionByYearFragment>()
