package app.dalbevia

import d.g.c.a.y

/**
 * Paired with the fragment instance itself inside provideOverridingModule.
 */
internal class DalbeviaFragmentToken: y<DalbeviaFragment>()
