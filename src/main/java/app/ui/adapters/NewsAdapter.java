/*
 * Supplies the layouts, view ids and binding for a news list in which SelectableListAdapter mixes
 * two kinds of row: selectable title rows and plain news rows. Title rows take their text colour
 * from a cycle of four accent colours. News rows show the entry's title and its modification date,
 * formatted with a pattern from string resources.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.utilsInformation.NewsItem;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.adapters.DualTextHolder;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import java.util.List;

public class NewsAdapter extends SelectableListAdapter {
    /**
     * Accent colours for title rows, picked by position modulo 4. For example, position 6 takes
     * the third colour.
     */
    private static final int[] CATEGORY_COLORS = {
            ColorRes.news_accent_first,
            ColorRes.news_accent_second,
            ColorRes.news_accent_third,
            ColorRes.news_accent_fourth
    };

    public NewsAdapter(Context context, List<ListEntry> items) {
        // The highlight colour is resolved from resources once, here, and passed to the base
        // adapter.
        super(context, items, ContextCompat.getColor(context, ColorRes.list_highlight));
    }

    @Override
    protected int getPlainLayoutId() {
        return LayoutIds.item_news;
    }

    @Override
    protected int getPlainViewId() {
        return ViewIds.news_item_view;
    }

    @Override
    protected int getSelectableLayoutId() {
        return LayoutIds.item_news_title;
    }

    @Override
    protected int getSelectableViewId() {
        return ViewIds.news_title_view;
    }

    @Override
    protected void bindSelectableView(int position, View view) {
        TitleViewHolder holder = new TitleViewHolder(view);
        holder.getTitleView().setTextColor(ContextCompat.getColor(getContext(), CATEGORY_COLORS[position % 4]));
    }

    @Override
    protected void bindPlainView(int position, View view) {
        NewsItemViewHolder holder = new NewsItemViewHolder(view);
        String title = toPlainTitle(getItems().get(position));
        holder.getPrimaryText().setText(title);
        // The entry at this position is cast to NewsItem, so every plain row's entry must be one.
        holder.getSecondaryText().setText(((NewsItem)getItems().get(position)).getModified().toString(getContext().getString(ResourceIds.news_date_format)));
    }

    private static class NewsItemViewHolder extends DualTextHolder {

        NewsItemViewHolder(View view) {
            super(view);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private final CustomFontTextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            // news_title_text must be a CustomFontTextView in the title layout, or this cast
            // fails.
            titleView = (CustomFontTextView) itemView.findViewById(ViewIds.news_title_text);
        }

        CustomFontTextView getTitleView() {
            return titleView;
        }
    }

}
