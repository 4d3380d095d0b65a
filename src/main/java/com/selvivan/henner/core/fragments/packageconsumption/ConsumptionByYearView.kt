/*
 * Fragment-side contract; refresh rebuilds the list from data already held in the session.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import app.resources.StateAndMessagesView

interface ConsumptionByYearView : StateAndMessagesView<ConsumptionByYearPresenter> {
    fun refresh()
}
