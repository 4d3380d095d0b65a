/*
 * Epoxy row for a pending paper document: it inflates a fixed layout and, on each bind, makes the
 * whole row forward taps to the listener's onDetailsClicked.
 */
package app.refund.pending.attachment

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import d.e.a.a.g0.l.c.c.listener.RefundPaperDocumentListener

class PendingPaperDocumentModel(private val pendingPaperDocumentListener: RefundPaperDocumentListener) :
    EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.pendingPaperDocument

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener { pendingPaperDocumentListener.onDetailsClicked() }
    }
}
