package app.dashboard

import com.selvivan.android.mvp.BasePresenter

/**
 * Dashboard user events. onSizeChanged gets width, then height.
 */
interface DashboardPresenterContract : BasePresenter {
    fun onLoadMore()
    fun onRetry()
    fun onRefresh()
    fun onDetailsClicked()
    fun onAddClicked()
    fun onNewsTileClicked()
    fun onTitleClicked()
    fun onLoadTiles()
    fun onMenuOpened()
    fun onProfileClicked()
    fun onResume()
    fun onInfoClicked()
    fun onBadgeDismissed()
    fun onVisibilityToggled(settingsOpen: Boolean)
    fun onHelpClicked()
    fun onSettingsClicked()
    fun onSizeChanged(w: Int, h: Int)
}
