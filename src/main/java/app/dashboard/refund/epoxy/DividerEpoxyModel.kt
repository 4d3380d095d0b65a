package app.dashboard.refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.s

/**
 * Static divider row; it supplies only its layout id and binds no data.
 */
class DividerEpoxyModel : s<ConstraintLayout>() {
    override fun g(): Int = LayoutIds.divider
}
