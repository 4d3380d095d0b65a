package com.selvivan.henner.inter.network.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.resMed.ResMedDataNetwork;

/**
 * Header row of the ResMed result list showing the network's contact data (address, phones,
 * fax, e-mail, website), one line per value the network has.
 */
public class ResMedNetworkHeaderHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public ResMedNetworkHeaderHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindNetwork(ResMedDataNetwork network) {
        LinearLayout container = (LinearLayout) itemView;
        container.removeAllViews();
        String[] values = {network.getAddress(), network.getPhone(), network.getMobile(),
                network.getFax(), network.getEmail(), network.getWebsite()};
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                TextView line = new TextView(context);
                line.setText(value);
                container.addView(line);
            }
        }
    }
}
