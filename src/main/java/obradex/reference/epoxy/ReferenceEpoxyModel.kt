/*
 * Epoxy row that writes the reference string it was constructed with into its text view on each
 * bind.
 */
package obradex.reference.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class ReferenceEpoxyModel(val reference: String) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.itemObradexReference

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.referenceText).text = reference
    }
}
