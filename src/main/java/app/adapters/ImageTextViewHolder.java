/*
 * Holds an icon with three text lines, found once in the constructor. The getters return those
 * views and the holder's item view.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class ImageTextViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iconView;
    private final CustomFontTextView firstText;
    private final CustomFontTextView secondText;
    private final CustomFontTextView thirdText;

    public ImageTextViewHolder(View view) {
        super(view);
        this.iconView = view.findViewById(ViewIds.image_text_icon);
        this.firstText = view.findViewById(ViewIds.image_text_first);
        this.secondText = view.findViewById(ViewIds.image_text_second);
        this.thirdText = view.findViewById(ViewIds.image_text_third);
    }

    public CustomFontTextView getThirdText() {
        return thirdText;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public CustomFontTextView getSecondText() {
        return secondText;
    }

    public CustomFontTextView getFirstText() {
        return firstText;
    }

    /**
     * Returns RecyclerView.ViewHolder's itemView, the root view passed to the constructor. Callers
     * can use it to act on the whole row rather than one child.
     */
    public View getItemView() {
        return this.itemView;
    }
}
