/*
 * Epoxy row whose whole layout is clickable and invokes the callback with no arguments; nothing
 * else is bound.
 */
package app.dashboard.refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class DetailsEpoxyModel(
    private val onDetailsCLicked: () -> Any?
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.details

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener {
            onDetailsCLicked()
        }
    }
}
