/*
 * Sets up the pass block row when the holder is created. The pass layout is made visible if this
 * layout has it. The left layout inherited from ServiceHolder is shown only when the session
 * reports authorization X.
 */
package com.selvivan.henner.inter.network.holder;

import android.view.View;
import android.widget.RelativeLayout;

import com.selvivan.henner.core.models.AppSession;
import com.henner.R;

import app.adapters.ServiceHolder;

public class PassBlockHolder extends ServiceHolder {

    private final RelativeLayout passLayout;

    public PassBlockHolder(View itemView) {
        super(itemView);
        passLayout = (RelativeLayout) itemView.findViewById(R.id.rl_hennerpass);
        if (null != passLayout) {
            passLayout.setVisibility(View.VISIBLE);
        }
        // Read once, when the holder is created; a later change in session authorization only
        // affects holders built afterwards.
        if (AppSession.getInstance().hasAuthorizationX()) {
            getLeftLayout().setVisibility(View.VISIBLE);
        } else {
            getLeftLayout().setVisibility(View.GONE);
        }
    }

    public RelativeLayout getPassLayout() {
        return passLayout;
    }
}
