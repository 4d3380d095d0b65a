package com.selvivan.henner.core.activities

import cookies.consent.CookieManagementSharePreferenceHelper
import d.g.c.a.y

/**
 * Passed by BaseAuthentActivity to obtain its cookie preference helper delegate.
 */
class CookieManagementHelperDelegateFactory:
    y<CookieManagementSharePreferenceHelper>()
