/*
 * Epoxy row holding the create-Obradex button and an optional hint. Binding sets the hint's
 * visibility from showDescription, raises the hint in z, sets the button label and wires its click
 * to the callback. Equality and hash use only the base model plus showDescription, so two models
 * that differ only in callback compare equal.
 */
package app.dashboard.refund.epoxy

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyModel

class CreateObradexEpoxyModel(
    private val onCreateObradexClicked: () -> Any?,
    private val showDescription: Boolean
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.createObradex

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.hint).visibility =
            if (showDescription) View.VISIBLE else View.GONE
        view.findViewById<TextView>(ViewIds.hint).run {
            // Elevation and translationZ are both set to 5 on every bind, whether the hint is
            // visible or gone.
            ViewCompat.setElevation(this, 5f)
            ViewCompat.setTranslationZ(this, 5f)
        }
        view.findViewById<Button>(ViewIds.createButton)
            .run {
                text = view.resources.getText(ResourceIds.createObradexLabel)
                setOnClickListener {
                    onCreateObradexClicked()
                }
            }
    }

    // The click callback is left out of equality on purpose
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance never equals this model.
        if (CreateObradexEpoxyModel::class.java != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as CreateObradexEpoxyModel
        return showDescription == other.showDescription
    }

    override fun hashCode(): Int {
        // Combines the base hash with showDescription, consistent with equals.
        return 31 * super.hashCode() + showDescription.hashCode()
    }
}
