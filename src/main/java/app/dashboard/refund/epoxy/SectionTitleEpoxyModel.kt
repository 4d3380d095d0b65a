package app.dashboard.refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.s

/**
 * Static section header; it supplies only its layout id and binds no data.
 */
class SectionTitleEpoxyModel : s<ConstraintLayout>() {
    override fun g(): Int = LayoutIds.sectionTitle
}
