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
    private final CustomFontTextView dateView;
    private final CustomFontTextView statusView;
    private final AppCompatCheckBox checkBox;
    private final CustomFontTextView priceView;
    private final CustomFontTextView countView;
    private final LinearLayout footerLayout;
    private final View divider;
    private final TextView countLabel;

    public DemandItemViewHolder(View view) {
        super(view);
        rootLayout = view.findViewById(ViewIds.demand_root_layout);
        iconView = view.findViewById(ViewIds.demand_icon);
        titleView = view.findViewById(ViewIds.demand_title);
        subtitleView = view.findViewById(ViewIds.demand_subtitle);
        dateView = view.findViewById(ViewIds.demand_date);
        statusView = view.findViewById(ViewIds.demand_status);
        checkBox = view.findViewById(ViewIds.demand_checkbox);
        priceView = view.findViewById(ViewIds.demand_price);
        countView = view.findViewById(ViewIds.demand_count);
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

    public CustomFontTextView getDateView() {
        return dateView;
    }

    public TextView getCountLabel() {
        return countLabel;
    }

    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    public CustomFontTextView getPriceView() {
        return priceView;
    }

    public CustomFontTextView getCountView() {
        return countView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public CustomFontTextView getStatusView() {
        return statusView;
    }

    public View getDivider() {
        return divider;
    }
}
