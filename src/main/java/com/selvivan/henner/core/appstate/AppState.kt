package com.selvivan.henner.core.appstate

/**
 * Begins at STARTING and changes only through AppStateManager's startSession and endSession.
 */
enum class AppState {
    /**
     * This is the start state, before any session has started or ended.
     */
    STARTING,

    /**
     * This is the state once the session has ended.
     */
    NOT_LOGGED_IN,

    /**
     * This is the state once the session has started.
     */
    LOGGED_IN
}
