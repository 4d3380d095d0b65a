package com.selvivan.henner.core.ui.obradex.create.confirmation

import d.g.c.a.y

/**
 * Paired with this fragment instance in provideOverridingModule.
 */
class FragmentTypeToken : y<ObradexConfirmationFragment>()
