/*
 * Static header row: an Epoxy model that only supplies its layout and adds no binding logic.
 */
package app.obradex.ui.model

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class ObradexHeaderModel: EpoxyModel<ConstraintLayout>() {

	override fun getDefaultLayout(): Int = LayoutIds.obradex_header_item
}
