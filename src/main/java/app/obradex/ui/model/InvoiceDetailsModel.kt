/*
 * Epoxy model that fills an invoice-detail row from an ObradexRequest2: a zero-padded day, a
 * plural beneficiaries title, the beneficiary names one per line, the amount, and optional country
 * and comment sections. The country group and the comment title have their visibility set in both
 * branches, so a recycled view never keeps the previous row's shown or hidden state.
 */
package app.obradex.ui.model

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.resources.LayoutIds
import app.resources.PluralIds
import app.resources.ResourceIds
import app.resources.ViewIds
import obradex.request.ObradexRequest2
import com.airbnb.epoxy.EpoxyModel

class InvoiceDetailsModel(
	private val invoice: ObradexRequest2,
	private val day: Int,
	private val showCountry: Boolean): EpoxyModel<ConstraintLayout>() {


	/*
	 *
	 * Utility functions
	 *
	 */

	private fun Int.padTwoDigits() = if (this < 10) "0$this" else this.toString()

	/*
	 *
	 * Overridden functions
	 *
	 */

	override fun getDefaultLayout(): Int {
		return LayoutIds.invoice_details_item
	}

	override fun bind(view: ConstraintLayout) {

		view.findViewById<TextView>(ViewIds.invoice_day_text).apply {
			// The day is zero-padded first, so 7 becomes "07" while 12 stays "12".
			text = view.resources.getString(ResourceIds.invoice_day, day.padTwoDigits())
		}

		view.findViewById<TextView>(ViewIds.invoice_beneficiaries_title).apply {
			val count = invoice.beneficiaries.size
			text = view.resources.getQuantityText(PluralIds.beneficiaries, count)
		}

		view.findViewById<TextView>(ViewIds.invoice_beneficiaries_text).apply {
			// Cleared first because the loop appends to whatever text is there. The blank check
			// adds a newline only before the second and later names, so names A and B give "A\nB".
			this.text = ""
			invoice.beneficiaries.forEach { beneficiary ->
				val flag = this.text.toString().isBlank()
				if (!flag) this.text = "${this.text}\n"
				this.text = "${this.text}${beneficiary.name}"
			}
		}

		view.findViewById<TextView>(ViewIds.invoice_amount_text).apply {
			text = invoice.amount
		}

		// Country text is written only when shown; when hidden, the whole group is GONE, so stale
		// text cannot appear.
		if (showCountry) {
			view.findViewById<TextView>(ViewIds.invoice_country_text).apply {
				text = invoice.country
			}
			view.findViewById<Group>(ViewIds.invoice_country_group).visibility = View.VISIBLE
		} else {
			view.findViewById<Group>(ViewIds.invoice_country_group).visibility = View.GONE
		}

		// isBlank already covers the empty case. A blank comment hides the title and clears the
		// text so no earlier comment remains.
		if (invoice.comment.isEmpty() || invoice.comment.isBlank()) {
			view.findViewById<TextView>(ViewIds.invoice_comment_title).apply {
				visibility = View.GONE
			}
			view.findViewById<TextView>(ViewIds.invoice_comment_text).apply {
				text = ""
			}
		} else {
			view.findViewById<TextView>(ViewIds.invoice_comment_title).apply {
				visibility = View.VISIBLE
			}
			view.findViewById<TextView>(ViewIds.invoice_comment_text).apply {
				text = invoice.comment
			}
		}
	}
}
