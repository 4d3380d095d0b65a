/*
 * Epoxy model for the health pass tile. On bind it can colour the background by active state,
 * shows a message from a string resource and sends root taps to the callback.
 */
package app.dashboard.epoxy.tile

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class HealthPassTileEpoxyModel(
    private val onHealthPassClicked: () -> Any?,
    private val isActive: Boolean,
    private val messageResId: Int,
    private val showBackground: Boolean = true
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.healthPassTile

    override fun bind(view: ConstraintLayout) {
        // When showBackground is false, the background is not set here, so the colour from the
        // layout or from an earlier bind of a reused view stays.
        if (showBackground) {
            if(!isActive){
                view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.tileInactive))
            } else view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.tileActive))
        }

        // messageResId must name an existing string resource, because getString throws for an
        // unknown id.
        view.findViewById<TextView>(ViewIds.healthPassMessage).text  = view.resources.getString(messageResId)

        view.setOnClickListener { onRootClicked() }
    }

    private fun onRootClicked() {
        onHealthPassClicked.invoke()
    }

    /**
     * Beyond the base model, isActive, messageResId and showBackground are compared; the click
     * callback is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HealthPassTileEpoxyModel

        if (isActive != other.isActive) return false
        if (messageResId != other.messageResId) return false
        if (showBackground != other.showBackground) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, each step multiplying by 31, so equal
     * models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + messageResId
        result = 31 * result + showBackground.hashCode()
        return result
    }

}
