/*
 * Binds a header at position 0 and PelviFen rows after it. Each header bind rebuilds the parallel
 * option lists, fills a one-column grid with a PelviFenChipAdapter, and shows the divider or root
 * layout depending on a per-beneficiary first-access flag. Item rows read items4 at position minus
 * one, bind the entry with the UncheckListener, and open its details in MainActivity2 when tapped.
 * setItems2 swaps items4 and redraws.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;

import app.adapters.ConversationDetailViewHolder;
import app.adapters.PelviFenCheckHolder;
import app.common.AppPreferences;
import app.listeners.UncheckListener;
import app.pelvifen.PelviFenType;
import app.resources.AppDimens;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Header adapter for network care. Position 0 is a header holding a one-column option grid, and
 * later positions bind PelviFen entries from items4.
 */
public class OptionsAdapter extends HeaderAdapter<Object, ConversationDetailViewHolder, PelviFenCheckHolder> {

    /**
     * Kept separately from the superclass because the methods here read context4 and items4
     * directly.
     */
    private final Context context4;
    private final UncheckListener callback;
    /**
     * colors, titles, drawables and values line up by index, with one entry per option.
     * descriptions stays empty, because addOptions never fills it. All five lists are null until
     * the first header bind.
     */
    private List<Integer> colors;
    private List<String> titles;
    private List<Drawable> drawables;
    private List<String> descriptions;
    private List<Integer> values;

    /**
     * setItems2 replaces only this field and does not pass the new list to the superclass.
     */
    protected List<Object> items4;
    public OptionsAdapter(Context context, List<Object> items, UncheckListener callback) {
        super(context, items);
        this.context4 = context;
        this.items4 = items;
        this.callback = callback;
    }

    /**
     * Navigation is turned back on before the details screen is shown.
     */
    private void onCareClicked(final PelviFen pelviFen, View view) {
        if (context4 instanceof MainActivity2) {
            ((MainActivity2) context4).setNavigationEnabled(true);
            ((MainActivity2) context4).showPelviFenDetails(pelviFen);
        }
    }

    @Override
    protected PelviFenCheckHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.pelviFenItem, parent, false);
        return new PelviFenCheckHolder(view);
    }

    protected List<Integer> getValues() {
        return values;
    }

    protected UncheckListener getCallback() {
        return callback;
    }

    /**
     * Returns the display width in pixels. When Display.getSize is missing at runtime, it falls
     * back to the older getWidth and getHeight.
     */
    protected int getScreenWidth() {
        Display display = ((WindowManager) context4.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size.x;
    }

    protected List<String> getTitles() {
        return titles;
    }

    protected List<String> getDescriptions() {
        return descriptions;
    }

    /**
     * One stretched column 32 pixels narrower than the screen, for example 1048 on a 1080-pixel
     * display, with 4 pixels of horizontal spacing.
     */
    protected GridView configureGrid(ConversationDetailViewHolder holder) {
        GridView gridView = holder.getGridView();
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setHorizontalSpacing(4);
        gridView.setNumColumns(1);
        gridView.setColumnWidth(getScreenWidth() - 32);
        return gridView;
    }

    protected void bindHeader(final ConversationDetailViewHolder holder) {
        // The preferences name is the package name followed by the current beneficiary id, so the
        // first-access flag is kept per beneficiary.
        AppPreferences.init(context4, context4.getPackageName() + AppSession.getInstance().getCurrentBeneficiaryId());
        // On first access the root layout's visibility is left as it was. Later it shows only
        // while there are no items.
        if (AppPreferences.isNetworkFirstAccess()) {
            holder.getDivider().setVisibility(View.VISIBLE);
        } else {
            holder.getRootLayout().setVisibility(items4.isEmpty() ? View.VISIBLE : View.GONE);
            holder.getDivider().setVisibility(View.GONE);
        }
    }

    public void setItems2(List<Object> items) {
        this.items4 = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header; items start at position 1.
        if (0 == position) {
            ConversationDetailViewHolder conversationDetailViewHolder = (ConversationDetailViewHolder) holder;
            // Runs on every header bind, so the option lists and the grid adapter are rebuilt each
            // time.
            setupOptions(conversationDetailViewHolder);
            conversationDetailViewHolder.getTitleView().setText(context4.getString(ResourceIds.pelviFenTitle));
            bindHeader((ConversationDetailViewHolder) holder);
        } else {
            // An empty list or an entry that is not a PelviFen leaves the row unbound.
            if (!items4.isEmpty()) {
                // Item rows are offset by the header, so position 1 reads items4.get(0).
                if (items4.get(position - 1) instanceof PelviFen) {
                    final PelviFen pelviFen = (PelviFen) items4.get(position - 1);
                    PelviFenCheckHolder pelviFenCheckHolder = (PelviFenCheckHolder) holder;
                    pelviFenCheckHolder.itemView.setOnClickListener(view -> onCareClicked(pelviFen, view));

                    pelviFenCheckHolder.bind(pelviFen, callback);
                }
            }
        }
    }

    @Override
    public ConversationDetailViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.pelviFenHeader, parent, false);
        return new ConversationDetailViewHolder(view);
    }

    /**
     * Adds CarteBlanche with value 1 only when the session has authorization D, then always adds
     * Other with value 0, which gives a grid of one or two options.
     */
    protected void addOptions() {
        if (AppSession.getInstance().hasAuthorizationD()) {
            colors.add(ContextCompat.getColor(context4, PelviFenType.CarteBlanche.getColorRes()));
            titles.add(context4.getString(PelviFenType.CarteBlanche.getLabelRes()));
            drawables.add(ContextCompat.getDrawable(context4, PelviFenType.CarteBlanche.getIconRes()));
            values.add(1);
        }

        colors.add(ContextCompat.getColor(context4, PelviFenType.Other.getColorRes()));
        titles.add(context4.getString(PelviFenType.Other.getLabelRes()));
        drawables.add(ContextCompat.getDrawable(context4, PelviFenType.Other.getIconRes()));
        values.add(0);
    }

    /**
     * The lists must be allocated before addOptions appends to them, and the grid adapter must be
     * created after it so it sees the filled lists.
     */
    protected void setupOptions(ConversationDetailViewHolder holder) {
        colors = new ArrayList<>();
        titles = new ArrayList<>();
        drawables = new ArrayList<>();
        descriptions = new ArrayList<>();
        values = new ArrayList<>();
        addOptions();
        GridView gridView = configureGrid(holder);
        PelviFenChipAdapter adapter = createAdapter();
        gridView.setAdapter(adapter);
    }

    /**
     * Receives the current list references, so a later setupOptions gives new lists and leaves
     * this adapter's lists as they were.
     */
    protected PelviFenChipAdapter createAdapter() {
        return new PelviFenChipAdapter(context4, colors, titles, drawables, descriptions, AppDimens.optionItemSize, values);
    }

    protected List<Integer> getColors() {
        return colors;
    }

    protected List<Drawable> getDrawables() {
        return drawables;
    }
}
