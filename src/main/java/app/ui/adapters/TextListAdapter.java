/*
 * Shows each entry's plain title text in a selectable list. It gives the superclass the list
 * highlight colour and two layouts, a plain one and a selectable one, each paired with its view
 * id.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class TextListAdapter extends SelectableListAdapter {

	public TextListAdapter(final Context context, final List<ListEntry> entries) {
		super(context, entries, ContextCompat.getColor(context, ColorRes.listHighlight));
	}

	@Override
	protected void bindPlainView(final int position, final View view) {
		// A new holder is made on each bind, so the title view is looked up by id every time.
		TextHolder textHolder = new TextHolder(view);

		ListEntry entry = (ListEntry) getItems().get(position);
		// Entries are read from getItems() by position, and toPlainTitle turns each one into the
		// text shown.
		String text = toPlainTitle(entry);
		textHolder.getTitleView().setText(text);
	}

	@Override
	protected void bindSelectableView(final int position, final View view) {
	}

	@Override
	protected int getPlainLayoutId() {
		return LayoutIds.listItemPlain;
	}

	@Override
	protected int getPlainViewId() {
		return ViewIds.listItemPlainView;
	}

	@Override
	protected int getSelectableLayoutId() {
		return LayoutIds.listItemSelectable;
	}

	@Override
	protected int getSelectableViewId() {
		return ViewIds.listItemSelectableView;
	}

	private class TextHolder extends RecyclerView.ViewHolder {

		private final CustomFontTextView titleView;

		TextHolder(final View view) {
			super(view);
			titleView = view.findViewById(ViewIds.listItemTitle);
		}

		CustomFontTextView getTitleView() {
			return titleView;
		}
	}
}
