package com.selvivan.henner.core.activities

import app.obradex.ObradexManager2
import d.g.c.a.y

/**
 * Passed by BaseAuthentActivity to obtain its ObradexManager2 delegate.
 */
class ObradexManagerDelegateFactory:
    y<ObradexManager2>()
