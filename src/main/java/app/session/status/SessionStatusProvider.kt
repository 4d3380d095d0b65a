package app.session.status

/**
 * Provides the session status stored.
 */
interface SessionStatusProvider {

    /** Get the session status. True if the session is active. False otherwise. */
    val isSessionActive: Boolean
}
