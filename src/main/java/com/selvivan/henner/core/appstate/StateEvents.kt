/*
 * Names the session transitions that AppStateManager publishes.
 */
package com.selvivan.henner.core.appstate

enum class StateEvents {
    ON_SESSION_END,
    ON_SESSION_START,
}
