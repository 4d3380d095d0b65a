/*
 * Epoxy model for a row with edit and cancel buttons. On bind, each button is shown or hidden from
 * its constructor flag. Edit clicks go to onRefresh and cancel clicks go to onDismiss of the given
 * ObradexCallback.
 */
package app.obradex.ui.model

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.obradex.callback3.ObradexCallback
import com.airbnb.epoxy.EpoxyModel

class EditDeleteModel(
	private val canEdit: Boolean,
	private val canCancel: Boolean,
	private val obradexEditDeleteListener: ObradexCallback): EpoxyModel<ConstraintLayout>() {

	/*
	 *
	 * Overridden functions
	 *
	 */

	override fun getDefaultLayout(): Int {
		return LayoutIds.edit_delete_item
	}

	override fun bind(view: ConstraintLayout) {
		super.bind(view)

		// GONE rather than INVISIBLE, so a hidden button gives up its layout space.
		fun bindButtonVisibility(button: Button, visible: Boolean) {
			val visibility = if (visible) View.VISIBLE else View.GONE
			button.visibility = visibility
		}

		bindButtonVisibility(view.findViewById(ViewIds.edit_obradex_btn), canEdit)
		bindButtonVisibility(view.findViewById(ViewIds.cancel_obradex_button), canCancel)

		// Listeners are attached even to hidden buttons; a GONE view receives no taps, so they
		// only fire when the flag made it visible.
		view.findViewById<Button>(ViewIds.edit_obradex_btn).setOnClickListener {
			obradexEditDeleteListener.onRefresh()
		}

		view.findViewById<Button>(ViewIds.cancel_obradex_button).setOnClickListener {
			obradexEditDeleteListener.onDismiss()
		}
	}
}
