/*
 * Binds plain rows of an IndexedListAdapter, showing each entry's label as the row title.
 */
package app.ui.adapters

import android.content.Context
import android.view.View
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.listing.ListEntry

class KeyValueItemAdapter(context: Context?, items: List<ListEntry>) :
    IndexedListAdapter(context, items) {

    override fun bindPlainView(i: Int, view: View) {
        val holder = TitleHolder(view)
        // This cast requires every plain-row entry to be a GenericKeyValueItem; any other
        // ListEntry type throws ClassCastException.
        val item = getItem(i) as GenericKeyValueItem
        if (item.label != null) {
            holder.setTitle(item.label)
        }
    }
}
