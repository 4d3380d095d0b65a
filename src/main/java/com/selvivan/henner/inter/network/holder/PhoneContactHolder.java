/*
 * A pass contact row with one phone line. Its title joins the subtitle and both labels, and the
 * phone number comes from the contact's coordinates.
 */
package com.selvivan.henner.inter.network.holder;

import android.view.View;

import com.selvivan.henner.core.models.hennerpass.HennerPassContact;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.henner.R;

public class PhoneContactHolder extends PassContactHolder {

    private final CustomFontTextView phoneView;

    public PhoneContactHolder(View itemView) {
        super(itemView);
        phoneView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_phone);
    }

    /**
     * Joins the three fields with no separator, treating null as empty. Example: subtitle "A",
     * first label null and second label "B" give "AB". All three null give "", which setTextOrHide
     * hides.
     */
    private String buildContactText(HennerPassContact contact) {
        return orEmpty(contact.getSubtitle()) + orEmpty(contact.getLibelle1()) + orEmpty(contact.getLibelle2());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void bind(HennerPassContact contact) {
        super.bind(contact);

        setTextOrHide(getTitleView(), buildContactText(contact));

        // Without coordinates there is no phone to show, so the view is collapsed.
        if (contact.getCoordinates() == null) {
            phoneView.setVisibility(View.GONE);
        } else {
            setTextOrHide(phoneView, contact.getCoordinates().getPhone());
        }
    }

}
