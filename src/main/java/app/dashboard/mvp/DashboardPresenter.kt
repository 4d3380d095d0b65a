/*
 * Joins a DashboardPresenterView and a FlowNavigation in MvpPresenter, adding no dashboard
 * behavior of its own.
 */
package app.dashboard.mvp

import app.resources.FlowNavigation
import com.selvivan.android.mvp.BasePresenter
import com.selvivan.android.mvp.MvpPresenter

class DashboardPresenter(
    view: DashboardPresenterView,
    navigator: FlowNavigation) : MvpPresenter<FlowNavigation, DashboardPresenterView>(view, navigator), BasePresenter {

}
