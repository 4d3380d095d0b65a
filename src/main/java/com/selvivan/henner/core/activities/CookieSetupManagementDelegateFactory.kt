/*
 * Captures the CookieSetupManagement type for the Kodein lookup behind BaseAuthentActivity's
 * cookieSetupManagement delegate.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.activities

import cookies.consent.CookieSetupManagement
import com.github.salomonbrys.kodein.TypeReference

internal class CookieSetupManagementDelegateFactory:
    TypeReference<CookieSetupManagement>()
