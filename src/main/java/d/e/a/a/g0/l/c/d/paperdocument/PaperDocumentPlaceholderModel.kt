/*
 * Epoxy model that only inflates the placeholder layout; it binds no data and handles no clicks.
 */
package d.e.a.a.g0.l.c.d.paperdocument

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import com.airbnb.epoxy.EpoxyModel

class PaperDocumentPlaceholderModel : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.paper_document_placeholder_layout

}
