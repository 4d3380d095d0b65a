/*
 * Static spacer row that inflates blank_top; it takes no arguments and binds no data.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import com.airbnb.epoxy.EpoxyModel

class BlankTopModel : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.blank_top
}
