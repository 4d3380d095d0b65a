/*
 * Epoxy model for a tappable text showing how many invoices there are; tapping it calls the
 * Completable listener's onCompleted.
 */
package app.obradex.ui.model

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.PluralIds
import app.resources.ViewIds
import obradex.callback.Completable
import com.airbnb.epoxy.EpoxyModel

class ObradexDisplayInvoiceModel(
	private val obradexDisplayInvoiceListener: Completable,
	private val invoiceCount: Int) :
	EpoxyModel<ConstraintLayout>() {


	/*
	 *
	 * Overridden functions
	 *
	 */

	override fun getDefaultLayout(): Int {
		return LayoutIds.display_invoice_item
	}

	override fun bind(view: ConstraintLayout) {
		super.bind(view)
		view.findViewById<TextView>(ViewIds.display_invoice_text)?.apply {
			// invoiceCount is passed twice: once to choose the plural form and once as the format
			// argument, so 3 gives the "other" form with the number 3 filled in.
			text = resources.getQuantityString(PluralIds.display_invoices, invoiceCount, invoiceCount)
			setOnClickListener {
				obradexDisplayInvoiceListener.onCompleted()
			}
		}
	}
}
