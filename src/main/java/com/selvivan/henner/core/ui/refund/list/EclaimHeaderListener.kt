package com.selvivan.henner.core.ui.refund.list

/**
 * Click callbacks from the e-claim header row, one for its info button and one for its action
 * button.
 */
interface EclaimHeaderListener {

  fun onHeaderInfoClick()

  fun onHeaderActionClick()
}
