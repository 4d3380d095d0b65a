/*
 * Subclassing TypeReference keeps the CookieManagementSharePreferenceHelper type so
 * BaseAuthentActivity can have it injected through Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.activities

import cookies.consent.CookieManagementSharePreferenceHelper
import com.github.salomonbrys.kodein.TypeReference

internal class CookieManagementHelperDelegateFactory:
    TypeReference<CookieManagementSharePreferenceHelper>()
