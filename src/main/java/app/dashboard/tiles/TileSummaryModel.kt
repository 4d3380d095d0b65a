/*
 * Epoxy model that inflates the tile summary layout into a ConstraintLayout and binds no data.
 */
package app.dashboard.tiles

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class TileSummaryModel : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.tileSummary
}
