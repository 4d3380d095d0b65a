/*
 * Epoxy model for one paper-document row. It shows the document title and, when a position is set,
 * asks the presenter to load the sent document at that position.
 */
package d.e.a.a.g0.l.c.d.paperdocument

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import app.refund.pending.presenter.RefundPendingPresenter
import com.airbnb.epoxy.EpoxyModel

class PaperDocumentItemModel(
    private val text: String?,
    private val position: Int?,
    private val presenter: RefundPendingPresenter
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.paper_document_item_layout

    /**
     * A row built with a null position ignores clicks.
     */
    private fun onItemClicked(view: View) {
        if (null != position) {
            presenter.loadSentDocument(position)
        }
    }

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(R.id.document_title).text = text
        // Only the action view is clickable, not the whole row.
        view.findViewById<TextView>(R.id.document_action).setOnClickListener(::onItemClicked)
    }

}
