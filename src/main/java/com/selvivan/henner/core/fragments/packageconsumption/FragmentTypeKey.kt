package com.selvivan.henner.core.fragments.packageconsumption

import d.g.c.a.y

/**
 * Paired with this fragment instance in provideOverridingModule's i_2 argument.
 */
class FragmentTypeKey : y<ConsumptionByYearFragment>()
