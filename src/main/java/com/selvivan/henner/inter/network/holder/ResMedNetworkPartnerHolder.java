package com.selvivan.henner.inter.network.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.resMed.ResMedPartner;

/**
 * Row of the ResMed result list for a partner of the NETWORK type: its name, type label and
 * full address, one line each when present.
 */
public class ResMedNetworkPartnerHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public ResMedNetworkPartnerHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindPartner(ResMedPartner partner) {
        LinearLayout container = (LinearLayout) itemView;
        container.removeAllViews();
        String address = partner.getCoordinates() != null ? partner.getCoordinates().getFullAddress() : null;
        String[] values = {partner.getName(), partner.getTypeLabel(), address};
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                TextView line = new TextView(context);
                line.setText(value);
                container.addView(line);
            }
        }
    }
}
