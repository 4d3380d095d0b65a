/*
 * Dependency bindings for session handling.
 */
package com.selvivan.henner.core.appstate

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.android.androidActivityScope
import com.github.salomonbrys.kodein.autoScopedSingleton
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.eagerSingleton
import com.github.salomonbrys.kodein.instance

val sessionModule = Kodein.Module {
    // There is one controller per activity scope, and the five constructor arguments are resolved
    // by type in order.
    bind<SessionStateController>() with autoScopedSingleton(androidActivityScope) {
        SessionStateController(instance(), instance(), instance(), instance(), instance())
    }
    // Built as soon as the container is and then shared, so every activity reads the same state.
    bind<AppStateManager>() with eagerSingleton { AppStateManager() }
}
