/*
 * Shows beneficiaries as single-choice rows in a RecyclerView, one row per list entry with the
 * first name as its label. The chosen index lives in selectedPosition, which starts at 0 so the
 * first entry is chosen before any tap. bind styles each row from that index, and a tap goes
 * through selectItem, which restyles the tapped row and asks the adapter to rebind the row chosen
 * before. selectBeneficiaryById and getSelectedBeneficiary let the hosting screen set and read the
 * choice outside of taps.
 */
package com.selvivan.henner.core.fragments.packageconsumption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.ArrayList;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder> {

    private final Context context;
    private ArrayList<Beneficiary> beneficiaries;
    /**
     * -1 means no choice; getSelectedBeneficiary returns null only in that case.
     */
    private int selectedPosition = 0;

    public BeneficiaryAdapter(Context context, ArrayList<Beneficiary> beneficiaries) {
        this.context = context;
        this.beneficiaries = beneficiaries;
    }

    @NonNull
    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_beneficiary, parent, false);
        return new BeneficiaryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {
        holder.bind(beneficiaries.get(position));
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    public Beneficiary getSelectedBeneficiary() {
        if (selectedPosition != -1) {
            return beneficiaries.get(selectedPosition);
        } else {
            return null;
        }
    }

    public void selectBeneficiaryById(String id) {
        int newSelectedPosition = -1;
        // The loop does not stop at a match, so with duplicate identifiers the last match wins;
        // indexOf then gives that element's position.
        for (Beneficiary beneficiary : beneficiaries) {
            if (beneficiary.getIdentifier().equals(id)) {
                newSelectedPosition = beneficiaries.indexOf(beneficiary);
            }
        }

        // An unknown id leaves the previous choice in place. Only the index changes here; rows
        // already on screen show the new choice once they are bound again.
        if (newSelectedPosition != -1) {
            selectedPosition = newSelectedPosition;
        }
    }

    class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final ImageView checkIcon;
        private final LinearLayout background;

        public BeneficiaryViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.beneficiary_label);
            checkIcon = itemView.findViewById(R.id.beneficiary_check);
            background = itemView.findViewById(R.id.beneficiary_container);
        }

        /**
         * Styles the tapped row as chosen at once, without waiting for a rebind.
         */
        private void selectItem(View view) {
            checkIcon.setVisibility(View.VISIBLE);
            background.setBackgroundColor(context.getResources().getColor(R.color.selected_background));
            label.setTextColor(context.getResources().getColor(R.color.neutral_light));
            // The old index goes to notifyItemChanged before it is overwritten, so that row is
            // rebound with the unselected style. Example: with row 2 chosen, a tap on row 4
            // rebinds row 2 and stores 4. A tap on the row already chosen changes nothing.
            if (selectedPosition != getAdapterPosition()) {
                notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
            }
        }

        void bind(Beneficiary beneficiary) {
            // Holders are recycled, so every branch sets all three styles; the -1 branch and the
            // last branch give the same unselected look.
            if (selectedPosition == -1) {
                checkIcon.setVisibility(View.INVISIBLE);
                background.setBackgroundColor(context.getResources().getColor(R.color.neutral_light));
                label.setTextColor(context.getResources().getColor(R.color.text_default));
            } else if (selectedPosition == getAdapterPosition()) {
                checkIcon.setVisibility(View.VISIBLE);
                background.setBackgroundColor(context.getResources().getColor(R.color.selected_background));
                label.setTextColor(context.getResources().getColor(R.color.neutral_light));
            } else {
                checkIcon.setVisibility(View.INVISIBLE);
                background.setBackgroundColor(context.getResources().getColor(R.color.neutral_light));
                label.setTextColor(context.getResources().getColor(R.color.text_default));
            }

            label.setText(beneficiary.getFirstName());

            // Set on every bind because a recycled holder may now show another position;
            // selectItem reads the current one through getAdapterPosition.
            itemView.setOnClickListener(view -> selectItem(view));
        }
    }
}
