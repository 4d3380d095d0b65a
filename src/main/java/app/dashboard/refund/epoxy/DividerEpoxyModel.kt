/*
 * Static divider row: provides only its layout, with no fields or binding.
 */
package app.dashboard.refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class DividerEpoxyModel : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.divider
}
