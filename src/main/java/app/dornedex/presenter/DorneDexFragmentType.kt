package app.dornedex.presenter

import d.g.c.a.y

/**
 * Paired with the fragment instance inside provideOverridingModule.
 */
class DorneDexFragmentType : y<DorneDexFragment>()
