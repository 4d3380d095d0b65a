/*
 * Binds one rate block, made of a nested vertical list of its rate groups and an optional line
 * naming the beneficiaries it covers. bind builds a fresh RateGroupAdapter from the block's groups
 * and its two labels each time. It then fills or hides the name line.
 */
package com.selvivan.henner.inter.network.holder;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.hennerpass.HennerPassRateBlock;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.inter.network.adapter.RateGroupAdapter;
import com.henner.R;

import java.util.List;

public class RateBlockHolder extends RecyclerView.ViewHolder {

    private final CustomFontTextView rateNameView;
    private final RecyclerView rateList;

    public RateBlockHolder(View itemView) {
        super(itemView);
        rateNameView = (CustomFontTextView) itemView.findViewById(R.id.cftv_hennerpass_rate_name);
        rateList = (RecyclerView) itemView.findViewById(R.id.rv_hennerpass_rate_group);
    }

    /**
     * When showName is false the line is hidden and the beneficiaries are never read. Otherwise
     * full names go one per line: a newline is added only once the builder holds non-blank text.
     * Example: names "A" and "B" give "A\nB", which is then placed into the henner_pass_rate_name
     * string resource. An empty list puts an empty string there.
     */
    private void bindRateName(Context context, boolean showName, List<Beneficiary> beneficiaries) {
        if (!showName) {
            rateNameView.setVisibility(View.GONE);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Beneficiary beneficiary : beneficiaries) {
            if (StringUtils.isNotBlank(stringBuilder)) {
                stringBuilder.append('\n');
            }
            stringBuilder.append(beneficiary.getFullName());
        }

        String beneficiarySection = context.getString(R.string.henner_pass_rate_name, stringBuilder);

        rateNameView.setText(beneficiarySection);
        rateNameView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call replaces the adapter and the layout manager, so rebinding a reused holder does not
     * keep the previous block's groups.
     */
    public void bind(Context context, HennerPassRateBlock rates, boolean showName) {

        RateGroupAdapter rateGroupAdapter = new RateGroupAdapter(context, rates.getRateGroups(), rates.getLabel1(), rates.getLabel2());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Fixed size is turned off because the nested list's height follows its content. Nested
        // scrolling is turned off so that the outer list does all the scrolling.
        rateList.setHasFixedSize(false);
        rateList.setNestedScrollingEnabled(false);
        rateList.setLayoutManager(layoutManager);
        rateList.setAdapter(rateGroupAdapter);

        bindRateName(context, showName, rates.getBeneficiaries());
    }

}
