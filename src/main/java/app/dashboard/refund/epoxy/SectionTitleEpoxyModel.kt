/*
 * Static section-title row: provides only its layout, with no fields or binding.
 */
package app.dashboard.refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class SectionTitleEpoxyModel : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.sectionTitle
}
