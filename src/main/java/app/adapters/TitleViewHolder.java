/*
 * Keeps the title text view of a header row, found once by id, and returns it so callers can set
 * its text and style.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    private final CustomFontTextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(ViewIds.title_text);
    }

    public CustomFontTextView getTitleView() {
        return titleView;
    }
}
