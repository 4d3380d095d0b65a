/*
 * Base for pass contact rows, binding the provider name and provider logo. It also gives
 * subclasses setTextOrHide and the title view, which it never fills itself. Subclasses call
 * super.bind first and then fill in their own fields, so the provider part is always bound before
 * the rest.
 */
package com.selvivan.henner.inter.network.holder;

import org.apache.commons.lang3.StringUtils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.hennerpass.HennerPassContact;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.henner.R;

import app.common.ImageUtils;

public abstract class PassContactHolder extends RecyclerView.ViewHolder {

    private final CustomFontTextView titleView;
    private final CustomFontTextView providerNameView;
    private final ImageView providerLogoView;

    /**
     * Package-private, so only holders in this package can extend it.
     */
    PassContactHolder(View itemView) {
        super(itemView);
        providerNameView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_henner_provider);
        providerLogoView = (ImageView) itemView.findViewById(R.id.iv_henner_pass_provider_logo);
        titleView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_title);
    }

    /**
     * If decoding the base64 text gives no bitmap, the logo view is hidden. It would otherwise
     * keep showing whatever image it had before.
     */
    private void loadLogo(String base64Logo) {
        Bitmap bitmap = ImageUtils.decodeBase64Bitmap(base64Logo);
        if (bitmap == null) {
            providerLogoView.setVisibility(View.GONE);
            return;
        }
        providerLogoView.setImageBitmap(bitmap);
        providerLogoView.setVisibility(View.VISIBLE);
    }

    public void bind(HennerPassContact contact) {
        setTextOrHide(providerNameView, contact.getLibelle1());

        // A blank logo hides the view without trying to decode it.
        if (StringUtils.isBlank(contact.getLogo())) {
            providerLogoView.setVisibility(View.GONE);
        } else {
            loadLogo(contact.getLogo());
        }
    }

    /**
     * Blank text, meaning null, empty or only whitespace, hides the view and leaves its old text
     * in place. Otherwise the text is set and the view is made visible again, which a reused
     * holder that was hidden before needs.
     */
    void setTextOrHide(CustomFontTextView textView, String text) {
        if (StringUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    protected CustomFontTextView getTitleView() {
        return titleView;
    }
}
