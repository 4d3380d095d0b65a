/*
 * Caches the views of a conversation detail row: a grid, a title, a subtitle, a count label, a
 * spacer, a main divider and four edge dividers, held in a root relative layout and a constraint
 * layout. Every lookup happens once in the constructor. Getters expose only the grid, the main
 * divider, the root layout and the title.
 */
package app.adapters;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class ConversationDetailViewHolder extends RecyclerView.ViewHolder {
    private final GridView gridView;
    private final View divider;
    private final TextView titleView;
    private final CustomFontTextView subtitleView;

    /**
     * The fields from here down cover the row's framing: the root layout, top, bottom, left and
     * right dividers, a spacer, the constraint layout and the count label.
     */
    private final RelativeLayout rootLayout;
    private final View dividerTop;
    private final View dividerBottom;
    private final View dividerLeft;
    private final View dividerRight;
    private final View spacer;
    private final ConstraintLayout constraintLayout;
    private final TextView countView;

    public ConversationDetailViewHolder(View view) {
        super(view);
        // Each findViewById returns null when the inflated layout has no view with the id. A
        // layout without, for instance, the side dividers leaves those fields null.
        this.gridView = view.findViewById(ViewIds.conversation_detail_grid);
        this.divider = view.findViewById(ViewIds.conversation_detail_divider);
        this.titleView = view.findViewById(ViewIds.conversation_detail_title);
        this.subtitleView = view.findViewById(ViewIds.conversation_detail_subtitle);

        this.rootLayout = view.findViewById(ViewIds.conversation_detail_root_layout);
        this.dividerTop = view.findViewById(ViewIds.conversation_detail_divider_top);
        this.dividerBottom = view.findViewById(ViewIds.conversation_detail_divider_bottom);
        this.dividerLeft = view.findViewById(ViewIds.conversation_detail_divider_left);
        this.dividerRight = view.findViewById(ViewIds.conversation_detail_divider_right);
        this.spacer = view.findViewById(ViewIds.conversation_detail_spacer);
        this.constraintLayout = view.findViewById(ViewIds.conversation_detail_constraint_layout);
        this.countView = view.findViewById(ViewIds.conversation_detail_count);
    }

    /**
     * The grid is returned as a plain GridView, so callers set its adapter and sizing themselves.
     */
    public GridView getGridView() {
        return gridView;
    }

    public View getDivider() {
        return divider;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
