/*
 * Holds a circular avatar cell: a CircleRelativeLayout container, two images and a text label. All
 * four are found by id at construction and returned unchanged through getters.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class CircleAvatarViewHolder extends RecyclerView.ViewHolder {
    private final CircleRelativeLayout circleLayout;
    private final ImageView iconView;
    private final ImageView secondImage;
    private final CustomFontTextView textView;

    public CircleAvatarViewHolder(View view) {
        super(view);
        // These four ids are the same ones CircleImageViewHolder looks up, so both holders can be
        // built from layouts that share those views.
        this.circleLayout = view.findViewById(ViewIds.circle_layout);
        this.iconView = view.findViewById(ViewIds.circle_first_image);
        this.secondImage = view.findViewById(ViewIds.circle_second_image);
        this.textView = view.findViewById(ViewIds.circle_text);
    }

    public CircleRelativeLayout getCircleLayout() {
        return circleLayout;
    }

    /**
     * The second image gets its own getter so callers can set or clear it apart from the first
     * icon.
     */
    public ImageView getSecondImage() {
        return secondImage;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public CustomFontTextView getTextView() {
        return textView;
    }
}
