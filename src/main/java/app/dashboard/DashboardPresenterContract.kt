/*
 * Declares the user events that DashboardFragment forwards, such as tile, header and refund card
 * clicks. It also declares onResume, which the fragment calls each time it becomes visible.
 */
package app.dashboard

import com.selvivan.android.mvp.BasePresenter

/**
 * Dashboard user events. onRefundDetailsClicked gets the count id, then the act line id.
 */
interface DashboardPresenterContract : BasePresenter {
    fun onHealthBookClicked()
    fun onFavoritesClicked()
    fun onDemandsClicked()
    fun onProfilePictureClicked()
    fun onNewsClicked()
    fun onTpCardClicked()
    fun onUsefulInfoClicked()
    fun onDocAndCoverageClicked()
    fun onMenuOpened()
    fun onHennerPassClicked()
    fun onResume()
    fun onCreateObradexClicked()
    fun onPendingDetailsClicked()
    fun onLanguageClicked(settingsOpen: Boolean)
    fun onLogoutClicked()
    fun onSettingsClicked()
    fun onRefundDetailsClicked(countId: Int, actLineId: Int)
}
