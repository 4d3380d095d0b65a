/*
 * Epoxy model for a dashboard tile that inflates its layout and, on bind, makes a tap on the root
 * run the supplied callback.
 */
package app.dashboard.epoxy.tile

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class FavoritesTileEpoxyModel(
    private val onFavoritesClicked: () -> Any?
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.favoritesTile

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener { onRootClicked() }
    }

    private fun onRootClicked() {
        onFavoritesClicked.invoke()
    }

}
