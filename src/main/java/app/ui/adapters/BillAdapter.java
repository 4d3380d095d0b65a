/*
 * Lists bills in rows showing the start date and the called amount in the bill's currency. A
 * details section with the remaining amount appears only when that amount is non-zero.
 * BillViewHolder finds its five views once when it is created, and binding only sets their text
 * and visibility.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.contract.Bill;

import app.common.CurrencyFormatter;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

    private final Context context;
    private final List<Bill> bills;

    public BillAdapter(final Context context, List<Bill> bills) {
        this.context = context;
        this.bills = bills;
    }


    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        Bill bill = bills.get(position);
        // The start date is formatted with the datePattern string resource.
        holder.getDateView().setText(bill.getStartDate().toString(context.getString(ResourceIds.datePattern)));
        String amount = CurrencyFormatter.formatCurrency(bill.getCallAmount(), bill.getCurrencyCode());
        holder.getAmountView().setText(amount);

        // Only an exact zero hides the details; any other value, including a negative one, shows
        // the remaining amount.
        if (0 == bill.getRemainingAmount()) {
            holder.getDetailsLayout().setVisibility(View.GONE);
        } else {
            holder.getDetailsLayout().setVisibility(View.VISIBLE);
            holder.getLabelView().setText(context.getString(ResourceIds.remainingAmountLabel));
            // The remaining amount is formatted with the same currency code as the called amount.
            amount = CurrencyFormatter.formatCurrency(bill.getRemainingAmount(), bill.getCurrencyCode());
            holder.getValueView().setText(amount);
        }
    }


    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(LayoutIds.billItem, parent, false);

        return new BillViewHolder(view);
    }


    /**
     * Holds the views found in the billItem layout, so binding never searches the view tree again.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {


        private final TextView dateView;
        private final TextView amountView;

        private final TextView labelView;
        private final TextView valueView;
        private final LinearLayout detailsLayout;

        BillViewHolder(final View view) {
            super(view);
            dateView = view.findViewById(ViewIds.billDate);
            amountView = view.findViewById(ViewIds.billAmount);
            labelView = view.findViewById(ViewIds.billRemainingLabel);
            valueView = view.findViewById(ViewIds.billRemainingAmount);
            detailsLayout = view.findViewById(ViewIds.billRemainingLayout);

        }

        LinearLayout getDetailsLayout() {
            return detailsLayout;
        }

        TextView getDateView() {
            return dateView;
        }

        TextView getAmountView() {
            return amountView;
        }

        TextView getLabelView() {
            return labelView;
        }

        TextView getValueView() {
            return valueView;
        }
    }

}
