/*
 * Binds one selectable row. setContent fills the icon, the text and the check state, and setColors
 * paints the row background, the divider and the text. The two setters are independent, so a
 * recycled row keeps whatever content or colors were last set until the matching setter runs
 * again.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class CheckableRowViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final RelativeLayout rootLayout;
    private final CustomFontTextView contentText;
    private final AppCompatCheckBox checkBox;
    private final View divider;

    public CheckableRowViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(ViewIds.checkable_row_image);
        rootLayout = view.findViewById(ViewIds.checkable_row_root_layout);
        this.contentText = view.findViewById(ViewIds.checkable_row_text);
        this.checkBox = view.findViewById(ViewIds.checkable_row_checkbox);
        this.divider = view.findViewById(ViewIds.divider);
    }

    public void setContent(String str, Drawable drawable, boolean isChecked) {
        // A null drawable clears the image, since ImageView.setImageDrawable accepts null.
        this.imageView.setImageDrawable(drawable);
        this.contentText.setText(str);
        // The check box is only shown for the checked row
        this.checkBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // The checked flag is set along with the visibility. Without it, a recycled row that was
        // checked before would keep a stale checked state while hidden.
        this.checkBox.setChecked(isChecked);
    }

    /**
     * The arguments are resolved color ints, not resource ids, because each one goes straight to
     * setBackgroundColor or setTextColor.
     */
    public void setColors(int backgroundColor, int dividerColor, int textColor) {
        rootLayout.setBackgroundColor(backgroundColor);
        divider.setBackgroundColor(dividerColor);
        contentText.setTextColor(textColor);
    }
}
