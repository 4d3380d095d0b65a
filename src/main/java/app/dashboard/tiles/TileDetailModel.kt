/*
 * Epoxy model that inflates the tile detail layout into a ConstraintLayout and binds no data.
 */
package app.dashboard.tiles

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class TileDetailModel : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.tileDetail
}
