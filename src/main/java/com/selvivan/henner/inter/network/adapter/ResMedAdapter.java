/*
 * A RecyclerView adapter over a mixed List<Object>. It picks one of four view types from each
 * item's class: network headers, network partners, marker rows and partner cards. Partner cards
 * can be swiped left to uncover hidden buttons, and the swipe result sets or clears the item's
 * Checkable flag. onBindViewHolder reads that flag back to keep a checked card slid open after it
 * is rebound. Item ids are plain positions, and the listener set through setListener gets card
 * clicks and, after an expanding swipe, onItemRemove.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.Checkable;
import com.selvivan.henner.core.models.resMed.ResMedDataNetwork;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.models.resMed.ResMedTypeEnum;
import com.selvivan.henner.inter.misc.InterMarker;
import com.selvivan.henner.inter.network.holder.ResMedNetworkHeaderHolder;
import com.selvivan.henner.inter.network.holder.ResMedNetworkPartnerHolder;
import com.selvivan.henner.inter.network.holder.ResMedHeaderHolder;
import com.selvivan.henner.inter.network.holder.ResMedPartnerCardHolder;
import com.henner.R;

import app.adapters.ListHolder;
import app.common.ViewToggles;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

import java.util.List;

public class ResMedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeableItemAdapter<com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder> {

    /**
     * Can be null until setListener runs. bindClicks takes the value current at bind time, so a
     * listener set later only reaches cards bound after that.
     */
    private ListHolder.ActionListener listener;

    /**
     * Fraction of the screen width that two hidden buttons cover, used as the maximum left swipe.
     * It stays 0 when no context is given, so cards then cannot slide left.
     */
    private float buttonWidthRatio = 0.0f;

    /**
     * The caller's list reference, used as is; every position the adapter and its swipe actions
     * receive indexes straight into it.
     */
    private final List<Object> items;

    /**
     * Converts the screen width and the hidden button width to dp and stores their ratio. Example:
     * 1080 px at density 3 gives 360 dp, and a 240 px button gives 80 dp. The ratio is then (80 *
     * 2) / 360 ≈ 0.444. The button width is truncated to a whole dp before doubling.
     */
    public ResMedAdapter(Context context, List<Object> items) {
        this.items = items;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        if(context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
            int buttonWidthInDp = (int) (context.getResources().getDimension(R.dimen.swipe_hidden_button_width) / context.getResources().getDisplayMetrics().density);
            buttonWidthRatio = (buttonWidthInDp * 2) / screenWidthDp;
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The order of the checks matters. A ResMedPartner whose identifier type is NETWORK must be
     * caught before the generic ResMedPartner test, or it would be drawn as a swipeable card. Any
     * other object yields -1, which onCreateViewHolder rejects by throwing.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof ResMedDataNetwork)
            return 0;
        if (this.items.get(position) instanceof ResMedPartner && ((ResMedPartner) this.items.get(position)).getIdentifierType() == ResMedTypeEnum.NETWORK)
            return 1;
        if (this.items.get(position) instanceof InterMarker)
            return 2;
        if (this.items.get(position) instanceof ResMedPartner)
            return 3;
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, which matches the type getItemViewType gave for
        // this position, so each cast fits its item's class.
        switch (holder.getItemViewType()) {
            case 0:
                ((ResMedNetworkHeaderHolder) holder).bindNetwork((ResMedDataNetwork) this.items.get(position));
                break;
            case 1:
                ((ResMedNetworkPartnerHolder) holder).bindPartner((ResMedPartner) this.items.get(position));
                break;
            // The marker row carries no data; it is hidden only when the list is empty.
            case 2:
                ((ResMedHeaderHolder)holder).setHidden(items.isEmpty());
                break;
            // Cards may slide left up to the button ratio and never right. A checked item starts
            // slid fully open at -buttonWidthRatio, so a card expanded by ExpandAction stays open
            // after its notifyItemChanged rebind.
            case 3:
                ResMedPartnerCardHolder resMedPartnerCardHolder = (ResMedPartnerCardHolder)holder;
                resMedPartnerCardHolder.bindPartner((ResMedPartner) this.items.get(position));
                resMedPartnerCardHolder.bindClicks(listener, position);
                resMedPartnerCardHolder.setMaxLeftSwipeAmount(-buttonWidthRatio);
                resMedPartnerCardHolder.setMaxRightSwipeAmount(0.0f);
                resMedPartnerCardHolder.setSwipeItemHorizontalSlideAmount(((ResMedPartner) this.items.get(position)).isChecked() ? -buttonWidthRatio : 0.0f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.ui_network_resmed_header, parent, false);
                viewHolder = new ResMedNetworkHeaderHolder(itemView, parent.getContext());
                break;
            case 1:
                itemView = inflater.inflate(R.layout.ui_resmed_network_partner_header, parent, false);
                viewHolder = new ResMedNetworkPartnerHolder(itemView, parent.getContext());
                break;
            case 2:
                itemView = inflater.inflate(R.layout.ui_resmed_cardview_header, parent, false);
                viewHolder = new ResMedHeaderHolder(itemView, parent.getContext());
                break;
            case 3:
                itemView = inflater.inflate(R.layout.ui_carte_ps_cardview_swipeable, parent, false);
                viewHolder = new ResMedPartnerCardHolder(itemView, parent.getContext());
                break;
            // Reached for -1, that is any item that is not one of the four recognised classes.
            default:
                throw new IllegalStateException("Unknown ID! :" + viewType);
        }

        return viewHolder;
    }

    @Override
    public int onGetSwipeReactionType(com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder viewHolder, int position, int state, int extra) {
        View swipeView = viewHolder.getSwipeableContainerView();
        if(swipeView == null) return 0;
        // Returns 8194 only when a swipe view exists and passes ViewToggles.isInHorizontalBounds for this
        // state; otherwise returns 0.
        if(ViewToggles.isInHorizontalBounds(swipeView, state))
            return 8194;
        return 0;
    }

    @Override public void onSetSwipeBackground(com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder viewHolder, int amount, int state) {
        // Nothing to do here
    }
    @Override public void onSwipeItemStarted(com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder viewHolder, int shouldAttach) {
        // Nothing to do here
    }

    /**
     * State 2 with a real position expands the card. A missing position returns no action. Every
     * other state, with a real position, collapses the card.
     */
    @Override
    public com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction onSwipeItem(com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder viewHolder, int position, int state) {
        if(state == 2 && position != RecyclerView.NO_POSITION)
            return new ExpandAction(this, position);
        else if(position == RecyclerView.NO_POSITION)
            return null;
        return new CollapseAction(this, position);
    }

    /**
     * Set this before cards are bound; bindClicks captures the listener at bind time.
     */
    public void setListener(ListHolder.ActionListener listener) {
        this.listener = listener;
    }
    /**
     * Sets the item's checked flag when the swipe is performed, then calls onItemRemove once the
     * slide animation finishes.
     */
    private static class ExpandAction extends SwipeResultActionMoveToSwipedDirection {
        private ResMedAdapter adapter;
        private final int position;
        /**
         * True only if onPerformAction actually changed the flag, so onItemRemove fires only for
         * items that were not already checked.
         */
        private boolean swiped;

        ExpandAction(ResMedAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override protected void onCleanUp() {
            super.onCleanUp();
            // Drops the adapter reference. onPerformAction() and onSlideAnimationEnd() dereference it,
            // so they must not run after this.
            adapter = null;
        }

        @Override protected void onPerformAction() {
            super.onPerformAction();
            // Items that are not Checkable are left alone and never reach the listener.
            if(!(adapter.items.get(position) instanceof Checkable))
                return;
            Checkable checkable = (Checkable)adapter.items.get(position);
            if(!checkable.isChecked()) {
                checkable.setChecked(true);
                adapter.notifyItemChanged(position);
                swiped = true;
            }
        }

        @Override protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
            // The listener may still be null here, so the call is guarded.
            if(swiped && adapter.listener != null) {
                adapter.listener.onItemRemove(position);
            }
        }
    }

    /**
     * Clears the item's checked flag so the rebound card starts at slide 0 again; it does not call
     * the listener.
     */
    private static class CollapseAction extends SwipeResultActionDefault {
        private ResMedAdapter adapter;
        private final int position;

        CollapseAction(ResMedAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override protected void onCleanUp() {
            super.onCleanUp();
            adapter = null;
        }

        @Override protected void onPerformAction() {
            super.onPerformAction();
            // Only unchecks and redraws when the item was checked, which avoids needless rebinds.
            Checkable checkable = (Checkable)adapter.items.get(position);
            if(checkable.isChecked()) {
                checkable.setChecked(false);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Using the position as the id means an item's id shifts when items are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int index) {
        return index;
    }
}
