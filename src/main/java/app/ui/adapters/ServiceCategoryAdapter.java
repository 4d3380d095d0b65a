/*
 * Binds refund entries into rows showing a code, title, reference, a status avatar and a footer.
 * The footer is either a pending notice or a formatted amount. Tapping a row opens the refund's
 * details on the hosting MainActivity2.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.RefundItem;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.resources.AttrIds;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.CurrencyFormatter;
import app.adapters.DetailHolder;

import java.util.List;

/**
 * Lists refund entries. Every entry at a bound position must be a RefundItem, or the casts in
 * bindPlainView and the click listener throw ClassCastException.
 */
public class ServiceCategoryAdapter extends SelectableListAdapter {

    public ServiceCategoryAdapter(Context context, List<ListEntry> entries) {
        super(context, entries, 0);
    }

    /**
     * Selectable rows are left unbound.
     */
    @Override
    protected void bindSelectableView(int position, View convertView) {
    }

    @Override
    protected int getPlainLayoutId() {
        return LayoutIds.refundItem;
    }

    @Override
    protected int getPlainViewId() {
        return ViewIds.refundTitleView;
    }

    @Override
    protected int getSelectableLayoutId() {
        return LayoutIds.listSecondaryItem;
    }

    @Override
    protected int getSelectableViewId() {
        return ViewIds.secondaryTitleView;
    }

    @Override
    protected void bindPlainView(final int position, final View convertView) {
        final Context context = this.getContext();
        DetailHolder holder = new DetailHolder(convertView);
        RefundItem refundItem = (RefundItem) this.getItems().get(position);
        holder.getTitleText().setText(refundItem.getCode());
        holder.getSubtitleText().setText(refundItem.getTitle());
        holder.getDetailText().setText(refundItem.getReference());
        CustomFontTextView amountText = holder.getFooterText();
        // A missing supporting document replaces the amount with the pending text, in the pending
        // color at size 14. Otherwise the amount is formatted with the refund's currency code at
        // size 23. Both branches set color, size, style and text, so a recycled row never keeps
        // the other branch's look.
        if (refundItem.getRefund().getPieceJustificativeManquante()) {
            amountText.setTextColor(ContextCompat.getColor(context, ColorRes.pendingText));
            amountText.setTextSize(14.0F);
            amountText.setTextStyle(context.getResources().getInteger(AttrIds.pendingTextStyle));
            amountText.setText(context.getString(ResourceIds.refundPending));
        } else {
            amountText.setTextColor(ContextCompat.getColor(context, ColorRes.primaryText));
            amountText.setTextStyle(context.getResources().getInteger(AttrIds.amountTextStyle));
            amountText.setTextSize(23.0F);
            holder.getFooterText().setText(CurrencyFormatter.formatCurrency(refundItem.getAmount(), refundItem.getRefund().getCodeDevise()));
        }

        // The value from getStatusColor is used as a drawable resource id for the avatar.
        holder.getAvatar().setImageDrawable(ContextCompat.getDrawable(context, refundItem.getStatusColor()));
        // The listener captures the bound position and reads the item again on click, so it opens
        // whatever entry sits at that position at click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps in any other host context are ignored.
                if (context instanceof MainActivity2) {
                    RefundItem refundItem = (RefundItem) ServiceCategoryAdapter.this.getItems().get(position);
                    ((MainActivity2) context).showRefundDetails(refundItem.getRefund());
                }

            }
        });
    }
}
