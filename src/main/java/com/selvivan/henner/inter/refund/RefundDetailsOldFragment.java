/*
 * Shows refund details with an alternate layout. onCreateView inflates it, reads the parcelable
 * stored under the "refund" argument key into refund2, passes it to the parent with setRefund, and
 * then calls bindViews. bindViews lets the parent bind its views first and then adds the amount
 * spent in the expense currency, so refund2 must already be set when it runs.
 */
package com.selvivan.henner.inter.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.henner.R;

import app.common.CurrencyFormatter;
import app.refunds.details.RefundDetailsFragment;

import org.apache.commons.lang3.StringUtils;

public class RefundDetailsOldFragment extends RefundDetailsFragment {

    /**
     * Kept alongside the parent's copy because bindViews reads the expense currency fields from it
     * directly.
     */
    private Refund refund2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_details_old, container, false);

        Bundle args = getArguments();
        if (args != null) {
            refund2 = (Refund) args.getParcelable("refund");
            setRefund(refund2);
        }

        bindViews(view);

        return view;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        // The other-currency amount is filled only when the expense currency code is not empty.
        // Otherwise the view keeps its layout text.
        if (StringUtils.isNotEmpty(refund2.getCodeDeviseDepense())) {
            CustomFontTextView amountSpent = (CustomFontTextView) view.findViewById(R.id.cftv_refund_amount_spent_other_currency);
            amountSpent.setText(CurrencyFormatter.formatCurrency(refund2.getMontantDepenseEnDeviseDepense(), refund2.getCodeDeviseDepense()));
        }
    }
}
