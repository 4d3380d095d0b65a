/*
 * Drives the care-network list. Row 0 is a header holding a network option grid plus GEOS and
 * Teladoc blocks; later rows show favourite partners or fall back to OptionsAdapter binding.
 * addOptions fills the parent's colour, title, drawable and value lists from
 * ResMedNetwork.availableNetworks(), and fills this class's textColors and networkFlags in the
 * same order. createAdapter hands all of these to a PelviFenMenuAdapter. networkFlags is created
 * only in addOptions, so addOptions must run before createAdapter or header binding use it. What
 * the header shows depends on AppSession authorization flags, and clicks are forwarded to the
 * hosting activity.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.network.holder.NetworkEmptyHolder;
import com.selvivan.henner.inter.network.holder.ResMedPartnerHolder;
import com.selvivan.henner.inter.resmed.ResMedNetwork;
import com.henner.R;

import app.ui.adapters.OptionsAdapter;
import app.listeners.UncheckListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for Network listing (a.k.a "to access to care").
 */
public class NetworkAdapter extends OptionsAdapter {

    /**
     * Used for resources and for the activity casts in the click handlers below.
     */
    private final Context context;
    // Text colours and selection flags of the network menu entries.
    private List<Integer> textColors;
    /**
     * Index i matches option i of the parent's lists.
     */
    private List<Boolean> networkFlags;

    public NetworkAdapter(final Context context, final List<Object> items, final UncheckListener listener) {
        super(context, items, listener);
        this.context = context;
    }

    /**
     * This handler and the phone handler cast without a type check. They are attached only when
     * GEOS is shown, so the host must then be a MainActivity.
     */
    private void onKnowMoreClick(final View v) {
        ((MainActivity) context).openTeladocInternational();
    }

    private void onAssistancePhoneClick(final View v) {
        ((MainActivity) context).dialPhone(context.getString(R.string.geos_phone_number));
    }

    /**
     * Resets navigation when the Teladoc block is tapped, only when the host is a MainActivity2.
     */
    private void onShowInfoClick(final View v) {
        if (context instanceof MainActivity2) {
            ((MainActivity) context).resetNavigation();
        }
    }

    /**
     * Navigation is enabled first, then the details of the tapped partner are shown.
     */
    private void onPartnerClick(final ResMedPartner partner, final View v) {
        if (context instanceof MainActivity2) {
            ((MainActivity) context).setNavigationEnabled(true);
            ((MainActivity) context).showResMedDetails(partner);
        }
    }

    /**
     * Builds the header in independent steps: options or the unavailable card, restored selection,
     * the GEOS block and the Teladoc block. Each step is switched by its own AppSession
     * authorization.
     */
    private void bindHeader(final RecyclerView.ViewHolder holder) {
        final NetworkEmptyHolder headerHolder = (NetworkEmptyHolder) holder;
        // With D or K rights the option grid is set up, and the no-favourites view shows only when
        // the session has no partners.
        if (AppSession.getInstance().hasAuthorizationD() || AppSession.getInstance().hasAuthorizationK()) {
            setupOptions(headerHolder);
            headerHolder.getNoFavoritesView().setVisibility(AppSession.getInstance().getPartners().isEmpty() ? View.VISIBLE : View.GONE);
        }
        else {
            // We do not display the usual network selection form because missing rights.
            final CardView cardView = (CardView) headerHolder.getFeatureUnavailableView().getParent();
            // The unavailable view's parent must be a CardView for the cast above. Stretching that
            // card makes the message fill the header frame.
            cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            headerHolder.getFeatureUnavailableView().setVisibility(View.VISIBLE);
            headerHolder.getGeosGroup().setVisibility(View.GONE);
        }

        // Selection is restored only when values is non-empty and contains no 3. addOptions gives
        // 1 for CarteBlanche, 0 for Other and 3 for every other network. So values [1, 0] apply
        // the selection, while [1, 3, 0] skip it.
        if (getValues() != null && !getValues().isEmpty() && !getValues().contains(3)) {
            applySelection(headerHolder);
        }


        // Both branches set visibility explicitly, so a rebound header never keeps a previous
        // result. Listeners are attached only when the block is shown.
        if (AppSession.getInstance().hasAuthorizationR()) {
            holder.itemView.findViewById(R.id.geosTitleSection).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.ctlGEOS).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.tv_geos_know_more).setOnClickListener(this::onKnowMoreClick);
            holder.itemView.findViewById(R.id.tv_geos_assistance_phone).setOnClickListener(this::onAssistancePhoneClick);
        } else {
            holder.itemView.findViewById(R.id.geosTitleSection).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.ctlGEOS).setVisibility(View.GONE);
        }

        if (AppSession.getInstance().hasAuthorizationW()) {
            headerHolder.getTeladocLayout().setVisibility(View.VISIBLE);
            headerHolder.getTeladocLayout().setOnClickListener(this::onShowInfoClick);
        } else {
            headerHolder.getTeladocLayout().setVisibility(View.GONE);// Hide teladoc block
        }
    }

    /**
     * Checks, in the header's option grid, the networks flagged in networkFlags (every network
     * except Other).
     */
    private void applySelection(final NetworkEmptyHolder holder) {
        final GridView gridView = holder.getGridView();
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        // The loop stops at the shorter of the flag list and the grid's item count, so a grid with
        // fewer items than flags is not overrun.
        for (int i = 0; i < networkFlags.size() && i < gridView.getCount(); i++) {
            gridView.setItemChecked(i, networkFlags.get(i));
        }
    }

    @Override
    protected PelviFenMenuAdapter createAdapter() {
        // The lists go in as addOptions built them; flags and text colours are attached after
        // construction.
        final PelviFenMenuAdapter adapter = new PelviFenMenuAdapter(context, getColors(),
                getTitles(), getDrawables(), getDescriptions(), getValues(), 14);
        adapter.setSelectedFlags(networkFlags);
        adapter.setTextColors(textColors);
        return adapter;
    }

    @Override
    public NetworkEmptyHolder createHeaderHolder(final ViewGroup parent) {
        return new NetworkEmptyHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_inter_network_header, parent, false));
    }

    @Override
    protected ResMedPartnerHolder createItemViewHolder(final ViewGroup parent) {
        return new ResMedPartnerHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_network_cardview_favourite, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Item rows are offset by one because row 0 is the header: position 1 reads items[0].
        if (position == 0) {
            bindHeader(holder);
        } else if (!items.isEmpty() && (items.get(position - 1) instanceof ResMedPartner)) {
            final ResMedPartner partner = (ResMedPartner) items.get(position - 1);
            final ResMedPartnerHolder itemHolder = (ResMedPartnerHolder) holder;
            // The lambda captures this row's partner, so a recycled holder gets a listener for the
            // partner it now shows.
            itemHolder.itemView.setOnClickListener(view -> onPartnerClick(partner, view));
            itemHolder.bind(partner, getCallback());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void addOptions() {
        // Both lists are rebuilt here and filled alongside the parent's lists, so index i
        // describes one network across all six lists.
        textColors = new ArrayList<>();
        networkFlags = new ArrayList<>();
        for (final ResMedNetwork item : ResMedNetwork.availableNetworks()) {
            getColors().add(ContextCompat.getColor(context, item.getColorRes()));
            getTitles().add(context.getString(item.getTitleRes()));
            getDrawables().add(ContextCompat.getDrawable(context, item.getIconRes()));
            // 1 marks CarteBlanche, 0 marks Other and 3 any other network; bindHeader checks for 3
            // before restoring selection.
            getValues().add(ResMedNetwork.CarteBlanche.equals(item) ?
                    1 : ResMedNetwork.Other.equals(item) ? 0 : 3);
            textColors.add(ContextCompat.getColor(context, item.getTextColorRes()));
            networkFlags.add(!ResMedNetwork.Other.equals(item));
        }
    }
}
