/*
 * Lists pass rate groups with one row layout, binding each group with the context, the titles
 * array and its own position. The varargs titles are stored as given and handed to every row, so
 * all holders receive the same array. Calling the constructor with no titles yields an empty array
 * rather than null.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.hennerpass.HennerPassRateGroup;
import com.selvivan.henner.inter.network.holder.RateGroupHolder;
import com.henner.R;

import java.util.List;

/**
 * Adapter that manages the list of pass rate groups.
 */
public class RateGroupAdapter extends RecyclerView.Adapter<RateGroupHolder> {

    private final List<HennerPassRateGroup> groups;
    private final Context context;
    private final String[] titles;

    public RateGroupAdapter(final Context context, final List<HennerPassRateGroup> groups, final String... titles) {
        this.context = context;
        this.groups = groups;
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(final RateGroupHolder holder, final int position) {
        holder.bind(context, groups.get(position), titles, position);
    }

    /**
     * The int is the view type; getItemViewType is not overridden here, so the adapter's default
     * is used and one layout serves every row.
     */
    @Override
    public RateGroupHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        return new RateGroupHolder(LayoutInflater.from(context).inflate(R.layout.ui_henner_pass_rate_group_item, parent, false));
    }
}
