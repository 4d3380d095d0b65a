/*
 * Epoxy model for the threshold notice. Based on the flag fixed at construction, it shows either
 * the threshold-exceeded or the not-exceeded string resource.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class ConfirmationThresholdEpoxyModel(private val exceedThreshold: Boolean) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.confirmationThreshold

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        // The string is looked up from the view's resources on each bind, so it follows the
        // current locale.
        view.findViewById<TextView>(ViewIds.thresholdText).text = view.resources.getString(
            if (exceedThreshold) ResourceIds.thresholdExceededMessage else ResourceIds.thresholdNotExceededMessage
        )
    }
}
