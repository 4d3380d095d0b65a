/*
 * Actions performed by the hosting activity itself; AppNavigator reaches them by casting its
 * context to this type, and drops the call when the cast fails.
 */
package app.resources

interface HostActivityCallbacks {
    fun openLanguageScreen(isAuthenticationLayout: Boolean)

    fun openHealthBook()

    fun openContactScreen()

    fun openUsefulInformation()

    fun openHomeScreen()

    fun openWebPage(url: String)

    fun openMenu()

    fun openTpCard(forPrinting: Boolean)

    fun logout()

    fun openNotifications()

    fun openNews()

    fun openSupport()

    fun showDispatchedCares()

    fun showUserProfileDefault()
}
