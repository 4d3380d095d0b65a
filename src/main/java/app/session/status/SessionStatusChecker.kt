/*
 * Reports the session as active when hasAuthorizationX returns true, checking again on every read.
 */
package app.session.status

import com.selvivan.henner.core.models.AppSession

/** Implements [SessionStatusProvider]. */
class SessionStatusChecker(private val sessionData: AppSession) : SessionStatusProvider {

    override val isSessionActive: Boolean
        get() = sessionData.hasAuthorizationX()
}
