/*
 * A check-list holder that lays out ResMedPartner items in the parent's slots. The type label goes
 * in the address slot and the full address goes in the footer. Any other object is handed to the
 * parent's bind. For partners, the favourite checkbox shows the saved-partner state, and its
 * listener comes from the parent's createUncheckListener.
 */
package com.selvivan.henner.inter.network.holder;

import android.view.View;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.resMed.ResMedPartner;

import app.adapters.PelviFenCheckHolder;
import app.listeners.UncheckListener;

public class ResMedPartnerHolder extends PelviFenCheckHolder {

    public ResMedPartnerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object object, UncheckListener listener) {

        if (object instanceof ResMedPartner) {
            ResMedPartner resMedPartner = (ResMedPartner) object;

            setName(resMedPartner.getName());
            setAddress(resMedPartner.getTypeLabel());
            // The footer is written only when coordinates exist; otherwise this bind does not
            // touch it.
            if (null != resMedPartner.getCoordinates()) {
                setFooterText(resMedPartner.getCoordinates().getFullAddress());
            }

            // Without a country in the session the checkbox is disabled and hidden. Otherwise it
            // mirrors whether the partner is saved.
            if (AppSession.getInstance().getCountry() == null) {
                getCheckBox().setEnabled(false);
                getCheckBox().setVisibility(View.GONE);
            } else {
                getCheckBox().setChecked(AppSession.getInstance().containsSavedPartner(resMedPartner));
                getCheckBox().setOnClickListener(createUncheckListener(resMedPartner, listener));
            }
        } else {
            super.bind(object, listener);
        }
    }
}
