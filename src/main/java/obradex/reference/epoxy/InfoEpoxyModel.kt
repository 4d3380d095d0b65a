/*
 * Epoxy row that shows a fixed information message from string resources. It has no state of its
 * own, so every bind shows the same text.
 */
package obradex.reference.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class InfoEpoxyModel() : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.itemObradexInfo

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
            view.findViewById<TextView>(ViewIds.infoText).let {
                val text = view.resources.getString(ResourceIds.obradexInfoMessage)

                it.text = text
            }
    }
}
