/*
 * Holder for the marker row in ResMedAdapter. The generic list bind is not used and throws if
 * called; the adapter only calls setHidden, which collapses or shows the whole row.
 */
package com.selvivan.henner.inter.network.holder;

import android.content.Context;
import android.view.View;

import com.selvivan.henner.core.models.resMed.ResMedPartner;

import app.adapters.BaseHolder;

import java.util.List;

public class ResMedHeaderHolder extends BaseHolder<ResMedPartner> {

    public ResMedHeaderHolder(View itemView, Context context) {
        super(itemView, context);
    }

    /**
     * Any call fails; this row is driven through setHidden alone.
     */
    @Override
    public void bind(List<ResMedPartner> resMedPartnerList) {
        throw new IllegalStateException("ResMedListHeaderViewHolder.bindView() shouldn't be called!");
    }

    public void setHidden(boolean hidden) {
        // Passing false makes the header visible again.
        if (hidden) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
    }
}
