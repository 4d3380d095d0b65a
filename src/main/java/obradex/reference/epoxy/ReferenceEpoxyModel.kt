package obradex.reference.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.s

class ReferenceEpoxyModel(val reference: String) : s<ConstraintLayout>() {
    override fun g(): Int = LayoutIds.itemObradexReference

    /**
     * Writes the reference given at construction into its text view; the value is read-only, so it
     * never changes after creation.
     */
    override fun c(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.referenceText).text = reference
    }
}
