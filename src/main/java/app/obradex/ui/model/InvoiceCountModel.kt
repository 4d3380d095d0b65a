/*
 * Epoxy model for a single text row whose wording follows the invoice count through a plural
 * resource.
 */
package app.obradex.ui.model

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.PluralIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class InvoiceCountModel(private val invoiceCount: Int): EpoxyModel<ConstraintLayout>() {

	/*
	 *
	 * Overridden functions
	 *
	 */

	override fun getDefaultLayout(): Int {
		return LayoutIds.invoice_count_item
	}

	override fun bind(view: ConstraintLayout) {
		super.bind(view)
		view.findViewById<TextView>(ViewIds.invoice_count_text).apply {
			// Picks the plural variant for invoiceCount; for example, in English 1 selects the
			// "one" form and 3 the "other" form.
			text = view.resources.getQuantityString(PluralIds.invoices, invoiceCount)
		}

	}
}
