/*
 * Adapts a list of PelviFen items for a swipeable list with sticky headers. It inflates the
 * network care item and header layouts and gives both holders the adapter's context.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.pelviFen.PelviFen;

import app.adapters.PelviFenCountHolder;
import app.adapters.PelviFenHolder;
import app.resources.LayoutIds;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;

import java.util.List;

public class PelviFenAdapter extends StickyHeaderAdapter<PelviFen, PelviFenCountHolder, PelviFenHolder> implements SwipeableItemAdapter<com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder> {

    public PelviFenAdapter(Context context, List<PelviFen> networkCares) {
        // The list and the 2 are passed to StickyHeaderAdapter unchanged; no other state is set up
        // here.
        super(context, networkCares, 2);

    }

    @Override
    protected PelviFenHolder createItemViewHolder(ViewGroup parent) {
        return new PelviFenHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_network_care, parent, false), this.context);
    }

    @Override
    public PelviFenCountHolder createHeaderHolder(ViewGroup parent) {
        return new PelviFenCountHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_network_care_header, parent, false), this.context);
    }

    /**
     * Swipe support is declared through SwipeableItemAdapter, but starting a swipe changes no
     * state in this adapter.
     */
    @Override
    public void onSwipeItemStarted(com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder item, int position) {

    }
}
