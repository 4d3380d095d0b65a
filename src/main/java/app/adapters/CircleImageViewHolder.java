/*
 * Holds the circle cell together with a root layout and a third image. The views are found once at
 * construction, and the ones other code needs are reached through getters rather than by searching
 * the layout again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class CircleImageViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout rootLayout;
    private final CircleRelativeLayout circleLayout;
    private final ImageView iconView;
    private final ImageView secondImage;
    private final CustomFontTextView textView;
    private final ImageView thirdImage;

    public CircleImageViewHolder(View view) {
        super(view);
        // The root layout and the third image have ids of their own. circle_layout, the first and
        // second images and circle_text use the same ids as CircleAvatarViewHolder.
        this.rootLayout = view.findViewById(ViewIds.circle_item_root_layout);
        this.circleLayout = view.findViewById(ViewIds.circle_layout);
        this.iconView = view.findViewById(ViewIds.circle_first_image);
        this.secondImage = view.findViewById(ViewIds.circle_second_image);
        this.textView = view.findViewById(ViewIds.circle_text);
        this.thirdImage = view.findViewById(ViewIds.circle_third_image);
    }

    public ImageView getThirdImage() {
        return thirdImage;
    }

    public CircleRelativeLayout getCircleLayout() {
        return circleLayout;
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * Returning the root layout lets a caller change properties of the whole row rather than of a
     * single child view.
     */
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public CustomFontTextView getTextView() {
        return textView;
    }
}
