/*
 * Lists pass rate blocks in a RecyclerView with a single row layout. Each row is bound with the
 * context, its block and whether the list holds more than one block. With one block that flag is
 * false; with two or more it is true for every row.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.hennerpass.HennerPassRateBlock;
import com.selvivan.henner.inter.network.holder.RateBlockHolder;
import com.henner.R;

import java.util.List;

/**
 * Adapter that manages the list of pass rate blocks.
 */
public class RateBlockAdapter extends RecyclerView.Adapter<RateBlockHolder> {

    private final List<HennerPassRateBlock> blocks;
    private final Context context;

    public RateBlockAdapter(final Context context, final List<HennerPassRateBlock> blocks) {
        this.context = context;
        this.blocks = blocks;
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    @Override
    public void onBindViewHolder(final RateBlockHolder holder, final int position) {
        holder.bind(context, blocks.get(position), getItemCount() > 1);
    }

    /**
     * The int is the view type, which this adapter never varies, so one layout serves all rows.
     */
    @Override
    public RateBlockHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        return new RateBlockHolder(LayoutInflater.from(context).inflate(R.layout.ui_henner_pass_rate_block_item, parent, false));
    }
}
