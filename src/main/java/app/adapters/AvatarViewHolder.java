/*
 * Holds the views of an avatar row. It looks them up once by id when the holder is created, so
 * binding code reuses them through the getters instead of searching the layout again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class AvatarViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final CustomFontTextView textView;
    private final CircleRelativeLayout avatarLayout;

    public AvatarViewHolder(View view) {
        super(view);
        // findViewById returns null when the inflated layout has no view with that id, and the
        // getters would then hand null to callers.
        this.imageView = view.findViewById(ViewIds.avatar_image);
        this.textView = view.findViewById(ViewIds.avatar_text);
        this.avatarLayout = view.findViewById(ViewIds.avatar_layout);
    }

    public CustomFontTextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
