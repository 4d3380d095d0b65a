/*
 * Shows the rates passed in the arguments in two sections chosen by isDeductible. Non-deductible
 * rows go in one layout, and deductible rows go in another with the secondary title colour, that
 * layout being hidden when it has no rows. Each row shows the formatted label and either the value
 * or the other value, depending on the column count argument.
 */
package com.selvivan.henner.inter.beneficiaryrates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.hennerpass.HennerPassRate;
import com.selvivan.henner.core.views.widgets.CustomTextViewAndLabel;
import com.henner.R;

import app.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Beneficiary Rates to be displayed in Rate Card
 */
public class BeneficiaryRatesFragment extends BaseFragment {

    private View rootView;
    private List<HennerPassRate> rates;
    private List<HennerPassRate> deductibleRates;
    private List<HennerPassRate> noDeductibleRates;
    /**
     * The default 0 selects getValue, and any other count selects getOtherValue.
     */
    private int columnsCount;

    private void addNoDeductibleRates() {
        // This section stays visible even when it has no rows, unlike the deductible one.
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.ll_henner_pass_no_deductibe);

        for (HennerPassRate rate : noDeductibleRates) {
            layout.addView(createRateView(rate));
        }
    }

    private void addDeductibleRates() {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.ll_henner_pass_deductibe);
        if (deductibleRates.isEmpty()) {
            layout.setVisibility(View.GONE);
        } else {
            for (HennerPassRate rate : deductibleRates) {
                CustomTextViewAndLabel rateView = createRateView(rate);
                // The secondary colour is applied to both the label and the text of deductible
                // rows.
                rateView.setLabelColor(ContextCompat.getColor(getContext(), R.color.title_secondary));
                rateView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_secondary));

                layout.addView(rateView);
            }
        }
    }

    private CustomTextViewAndLabel createRateView(HennerPassRate rate) {
        CustomTextViewAndLabel rateView = new CustomTextViewAndLabel(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        rateView.setLabels(getString(R.string.henner_pass_rate_libelle, rate.getLabel()));
        // For example, colsNumber 2 shows getOtherValue, while a missing key gives 0 and shows
        // getValue.
        rateView.setText(columnsCount == 0 ? rate.getValue() : rate.getOtherValue());
        rateView.setLayoutParams(layoutParams);

        return rateView;
    }

    /**
     * Both lists are rebuilt on each call and keep the input order within each section.
     */
    private void splitRates(List<HennerPassRate> rates) {
        deductibleRates = new ArrayList<>();
        noDeductibleRates = new ArrayList<>();

        for (HennerPassRate rate : rates) {
            if (rate.isDeductible()) {
                deductibleRates.add(rate);
            } else {
                noDeductibleRates.add(rate);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_beneficiary_rates, container, false);

        Bundle beneficiaryRatesGetExtras = getArguments();
        if (beneficiaryRatesGetExtras != null) {
            // The rates arrive as a parcelable list under beneficiaryRatesKey, and colsNumber
            // defaults to 0.
            rates = beneficiaryRatesGetExtras.getParcelableArrayList("beneficiaryRatesKey");
            columnsCount = beneficiaryRatesGetExtras.getInt("colsNumber", 0);
        }

        // The split must come before both add methods, since they iterate the two lists it
        // creates.
        splitRates(rates);

        addNoDeductibleRates();
        addDeductibleRates();

        return rootView;
    }
}
