package com.selvivan.henner.core.ui.obradex.create.confirmation

import d.g.c.a.y

/**
 * Passed together with the fragment binding in provideOverridingModule.
 */
class ViewTypeToken : y<ObradexConfirmationView>()
