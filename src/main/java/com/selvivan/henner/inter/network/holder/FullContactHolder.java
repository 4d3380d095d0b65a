/*
 * Extends the pass contact row with confirmation, address, phone, secondary phone and fax lines.
 * bind first lets the base class fill in the provider name and logo. It then writes the subtitle
 * to the confirmation line and the second label into the shared title view. Each field goes
 * through setTextOrHide, so blank values collapse their view.
 */
package com.selvivan.henner.inter.network.holder;

import android.view.View;

import com.selvivan.henner.core.models.hennerpass.HennerPassContact;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.henner.R;

public class FullContactHolder extends PassContactHolder {

    private final CustomFontTextView addressView;
    private final CustomFontTextView confirmView;
    private final CustomFontTextView callTextView;
    private final CustomFontTextView orTextView;
    private final CustomFontTextView faxTextView;

    /**
     * The base constructor has already looked up the title, provider name and logo views; this
     * adds the five views only this layout has.
     */
    public FullContactHolder(View itemView) {
        super(itemView);
        addressView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_address);
        confirmView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_confirm);
        callTextView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_call_text);
        orTextView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_or_text);
        faxTextView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_fax_text);
    }

    /**
     * Each coordinate field is shown or hidden on its own.
     */
    @Override
    public void bind(HennerPassContact contact) {
        super.bind(contact);

        setTextOrHide(confirmView, contact.getSubtitle());
        setTextOrHide(getTitleView(), contact.getLibelle2());
        // With no coordinates, the address, phone, secondary phone and fax views are hidden.
        if (contact.getCoordinates() != null) {

            setTextOrHide(addressView, contact.getCoordinates().getFullAddress());
            setTextOrHide(callTextView, contact.getCoordinates().getPhone());
            setTextOrHide(orTextView, contact.getCoordinates().getPhoneFixedLocal());
            setTextOrHide(faxTextView, contact.getCoordinates().getFax());

        } else {
            addressView.setVisibility(View.GONE);
            callTextView.setVisibility(View.GONE);
            orTextView.setVisibility(View.GONE);
            faxTextView.setVisibility(View.GONE);
        }
    }


}
