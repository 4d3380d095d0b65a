/*
 * Subclassing TypeReference keeps the AppStateManager type so BaseAuthentActivity's Kodein
 * injector can resolve it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.activities

import com.selvivan.henner.core.appstate.AppStateManager
import com.github.salomonbrys.kodein.TypeReference

internal class AppStateManagerDelegateFactory:
    TypeReference<AppStateManager>()
