package com.selvivan.henner.core.activities

import com.selvivan.henner.core.appstate.AppStateManager
import d.g.c.a.y

/**
 * Passed by BaseAuthentActivity to obtain its AppStateManager delegate.
 */
class AppStateManagerDelegateFactory:
    y<AppStateManager>()
