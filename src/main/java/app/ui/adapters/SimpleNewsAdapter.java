/*
 * A news list that uses only the plain rows of SelectableListAdapter, each showing just the
 * entry's title, with no date or accent colour.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.listing.ListEntry;

import app.adapters.DualTextHolder;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class SimpleNewsAdapter extends SelectableListAdapter {

    public SimpleNewsAdapter(Context context, List<ListEntry> items) {
        super(context, items, ContextCompat.getColor(context, ColorRes.list_highlight));
    }

    @Override
    protected int getSelectableLayoutId() {
        // The zero ids here and the empty bindSelectableView below give this adapter no selectable
        // layout of its own.
        return 0;
    }

    @Override
    protected int getSelectableViewId() {
        return 0;
    }

    @Override
    protected int getPlainLayoutId() {
        return LayoutIds.item_simple_news;
    }

    @Override
    protected int getPlainViewId() {
        return ViewIds.simple_news_item_view;
    }

    @Override
    protected void bindSelectableView(int position, View view) {
    }

    @Override
    protected void bindPlainView(int position, View view) {
        SimpleNewsViewHolder holder = new SimpleNewsViewHolder(view);
        String title = toPlainTitle(getItems().get(position));
        // Only the primary text is set. The holder's secondary text keeps whatever the layout or a
        // recycled view already holds.
        holder.getPrimaryText().setText(title);
    }

    private static class SimpleNewsViewHolder extends DualTextHolder {

        SimpleNewsViewHolder(View view) {
            super(view);
        }
    }
}
