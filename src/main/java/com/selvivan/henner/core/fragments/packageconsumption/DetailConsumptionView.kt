/*
 * View contract for the detail screen, adding nothing to StateAndMessagesView.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import app.resources.StateAndMessagesView

interface DetailConsumptionView : StateAndMessagesView<DetailConsumptionContract.Presenter> {
}
