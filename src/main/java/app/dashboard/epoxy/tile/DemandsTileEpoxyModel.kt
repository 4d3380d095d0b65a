/*
 * Epoxy model for a dashboard tile that shows a demand count badge and sends taps on the whole
 * tile to the supplied callback.
 */
package app.dashboard.epoxy.tile

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class DemandsTileEpoxyModel(
    private val onDemandsClicked: () -> Any?,
    private val count: Int?
) : EpoxyModel<ConstraintLayout>() {

    /**
     * Only a positive count writes the number and makes the badge visible; a null, zero or
     * negative count hides the badge.
     */
    override fun getDefaultLayout(): Int = LayoutIds.demandsTile

    override fun bind(view: ConstraintLayout) {
        count?.takeIf { it > 0 }?.let {
            view.findViewById<TextView>(ViewIds.demandsCount).text = count.toString()
            view.findViewById<TextView>(ViewIds.demandsCount).visibility = View.VISIBLE
        } ?: run {
            view.findViewById<TextView>(ViewIds.demandsCount).visibility = View.GONE
        }

        // The listener is set on the root layout, so a tap anywhere on the tile runs the callback.
        view.setOnClickListener { onRootClicked() }
    }

    private fun onRootClicked() {
        onDemandsClicked.invoke()
    }

    /**
     * Only count is compared beyond the base model, so a new callback alone does not make two
     * models differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DemandsTileEpoxyModel

        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null count hashes like zero, while equals still tells null from zero.
        result = 31 * result + (count ?: 0)
        return result
    }

}
