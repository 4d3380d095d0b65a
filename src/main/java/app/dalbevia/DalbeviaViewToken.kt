package app.dalbevia

import d.g.c.a.y

/**
 * Passed as the first argument of a() in the fragment's overriding module.
 */
internal class DalbeviaViewToken : y<DalbeviaView>()
