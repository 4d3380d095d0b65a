package com.selvivan.henner.core.activities

import cookies.consent.CookieSetupManagement
import d.g.c.a.y

/**
 * Passed by BaseAuthentActivity to obtain its CookieSetupManagement delegate.
 */
class CookieSetupManagementDelegateFactory:
    y<CookieSetupManagement>()
