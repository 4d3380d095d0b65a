/*
 * Epoxy model for a details row showing a name, reference and date, with a default string resource
 * substituted when the name is blank.
 */
package app.obradex.ui.model

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class ObradexDetailsModel(
    private val name: String,
    private val reference: String,
    private val date: String): EpoxyModel<ConstraintLayout>() {


    /*
     *
     * Overridden functions
     *
     */

    override fun getDefaultLayout(): Int {
        return LayoutIds.obradex_details_item
    }

    override fun bind(view: ConstraintLayout) {
        // Blank includes empty and whitespace-only text, so a name of " " falls back to
        // obradex_default_name. Reference and date are shown as given, even when empty.
        if (name.isBlank()) {
            view.findViewById<TextView>(ViewIds.obradex_name_text).text = view.resources.getString(ResourceIds.obradex_default_name)
        } else {
            view.findViewById<TextView>(ViewIds.obradex_name_text).text = name
        }
        view.findViewById<TextView>(ViewIds.obradex_reference_text).text = reference
        view.findViewById<TextView>(ViewIds.obradex_date_text).text = date
    }
}
