/*
 * Marks the view driven by DashboardPresenter, adding nothing to StateAndMessagesView.
 */
package app.dashboard.mvp

import app.resources.StateAndMessagesView

interface DashboardPresenterView : StateAndMessagesView<DashboardPresenter>
