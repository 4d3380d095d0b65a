/*
 * Binds each entry by casting it to GenericKeyValueItem and writing its label into a new
 * TitleHolder for the row; a null item or a null label leaves the title unset.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.listing.ListEntry;

import java.util.List;

/**
 * List adapter showing the label of each key/value item.
 */
public class KeyValueAdapter extends IndexedListAdapter {

	public KeyValueAdapter(final Context context, final List<ListEntry> keyValues) {
		super(context, keyValues);
	}

	@Override
	protected void bindPlainView(final int position, final View view) {
		TitleHolder titleHolder = new TitleHolder(view);
		GenericKeyValueItem keyValue = (GenericKeyValueItem) getItem(position);
		if (keyValue != null && keyValue.getLabel() != null) {
			titleHolder.setTitle(keyValue.getLabel());
		}
	}
}
