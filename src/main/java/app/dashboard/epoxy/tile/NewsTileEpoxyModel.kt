/*
 * Epoxy model for the news tile that inflates its layout and, on bind, makes a tap on the root run
 * the supplied callback.
 */
package app.dashboard.epoxy.tile

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class NewsTileEpoxyModel(
    private val onNewsClicked: () -> Any?
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.newsTile

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener { onRootClicked() }
    }

    private fun onRootClicked() {
        onNewsClicked.invoke()
    }

}
