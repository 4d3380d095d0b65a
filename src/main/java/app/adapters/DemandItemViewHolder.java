/*
 * Holds the views of one demand row: an icon, title and subtitle lines, two detail lines, a check
 * box, two text views used as remove and edit buttons, a footer layout, a divider and a count
 * label. Every view is looked up once in the constructor and handed out through a getter. Filling
 * the views and handling their clicks is left to the code that uses those getters.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class DemandItemViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final CustomFontTextView titleView;
    private final CustomFontTextView subtitleView;
    private final CustomFontTextView socialWelfareNumberView;
    private final CustomFontTextView coverageDateView;
    /**
     * Remove and edit are CustomFontTextView instances, not Button, so click listeners for them
     * are set on text views.
     */
    private final AppCompatCheckBox checkBox;
    private final CustomFontTextView removeButton;
    private final CustomFontTextView editButton;
    private final LinearLayout footerLayout;
    private final View divider;
    private final TextView countLabel;

    public DemandItemViewHolder(View view) {
        super(view);
        rootLayout = view.findViewById(ViewIds.demand_root_layout);
        iconView = view.findViewById(ViewIds.demand_icon);
        titleView = view.findViewById(ViewIds.demand_title);
        subtitleView = view.findViewById(ViewIds.demand_subtitle);
        // This field is looked up by the id demand_date, and the next fields read demand_status,
        // demand_price and demand_count. Trace a view to the layout by its id, not by the field
        // name.
        socialWelfareNumberView = view.findViewById(ViewIds.demand_date);
        coverageDateView = view.findViewById(ViewIds.demand_status);
        checkBox = view.findViewById(ViewIds.demand_checkbox);
        removeButton = view.findViewById(ViewIds.demand_price);
        editButton = view.findViewById(ViewIds.demand_count);
        footerLayout = view.findViewById(ViewIds.demand_footer_layout);
        divider = view.findViewById(ViewIds.divider);
        countLabel = view.findViewById(ViewIds.demand_count_label);
    }

    public CustomFontTextView getSubtitleView() {
        return subtitleView;
    }

    public CustomFontTextView getTitleView() {
        return titleView;
    }

    public CustomFontTextView getSocialWelfareNumberView() {
        return socialWelfareNumberView;
    }

    public TextView getCountLabel() {
        return countLabel;
    }

    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    public CustomFontTextView getRemoveButton() {
        return removeButton;
    }

    public CustomFontTextView getEditButton() {
        return editButton;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * The footer is returned as one layout so its children can be shown, hidden or styled
     * together.
     */
    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public CustomFontTextView getCoverageDateView() {
        return coverageDateView;
    }

    public View getDivider() {
        return divider;
    }
}
