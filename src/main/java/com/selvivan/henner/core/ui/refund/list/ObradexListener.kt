/*
 * Receives the e-claim item whose row was tapped.
 */
package com.selvivan.henner.core.ui.refund.list

import com.selvivan.henner.core.ui.refund.list.model.ObradexItem

interface ObradexListener {

  fun onObradexClicked(obradexItem: ObradexItem)
}
