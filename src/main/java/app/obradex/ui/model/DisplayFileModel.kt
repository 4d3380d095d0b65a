/*
 * Epoxy model that inflates the display-file layout and, on each bind, wires a click on its text
 * view to the supplied callback.
 */
package app.obradex.ui.model

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class DisplayFileModel(private val onDisplayFileClick: () -> Unit): EpoxyModel<ConstraintLayout>() {


	/*
	 *
	 * Overridden functions
	 *
	 */

	override fun getDefaultLayout(): Int {
		return LayoutIds.display_file_item
	}

	override fun bind(view: ConstraintLayout) {
		super.bind(view)
		// The ?. call skips wiring when the layout has no such view instead of throwing.
		view.findViewById<TextView>(ViewIds.display_file_text)?.setOnClickListener {
			onDisplayFileClick()
		}
	}
}
