/*
 * Epoxy row showing a fixed note. Each bind reads the message from the view's resources, so the
 * text follows the current locale and configuration.
 */
package app.refund.pending.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundNoteModel : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.refundNoteItem

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        view.findViewById<TextView>(ViewIds.refundNoteText).text = view.resources.getString(ResourceIds.refundNoteMessage)
    }
}
