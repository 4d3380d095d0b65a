/*
 * Hides the bills of the contract detail screen. With authorization V the parent's hiding applies;
 * otherwise only the last payment card is hidden.
 */
package com.selvivan.henner.inter.settings;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.selvivan.henner.core.models.AppSession;
import com.henner.R;

import app.account.fragments.ContractDetailFragment;

public class LastPaymentFragment extends ContractDetailFragment {

    @Override
    protected void hideBills() {
        if (AppSession.getInstance().hasAuthorizationV()) {
            super.hideBills();
        } else {
            ((CardView) rootView.findViewById(R.id.cv_last_payment)).setVisibility(View.GONE);
        }
    }
}
