/*
 * Shows each beneficiary as a card, reusing a recycled UserCardView when the list passes one in.
 * getView fills the card with the beneficiary's formatted name and a picture built from first
 * name, last name and relationship. Every card gets the same click action, openList, which hands
 * the whole list rather than the tapped beneficiary to MainActivity2 together with the editable
 * flag and origin given to the constructor. Nothing happens on click when the context is not a
 * MainActivity2.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.views.widgets.UserCardView;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryAdapter extends BaseAdapter {

    private final Context context;
    private final List<Beneficiary> beneficiaries;
    private final boolean editable;
    private final String origin;

    public BeneficiaryAdapter(final Context context, List<Beneficiary> beneficiaries, boolean editable,
                              String origin) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.editable = editable;
        this.origin = origin;
    }

    private void openList() {
        if (context instanceof MainActivity2) {
            ((MainActivity2) context).showBeneficiariesDetails((ArrayList<Beneficiary>) beneficiaries,
                    editable, origin);
        }
    }

    @Override
    public int getCount() {
        return beneficiaries.size();
    }

    @Override
    public Object getItem(int position) {
        return beneficiaries.get(position);
    }

    /**
     * The row id is the beneficiary identifier read as a long, so an identifier that is not a
     * decimal number makes Long.parseLong throw NumberFormatException.
     */
    @Override
    public long getItemId(int position) {
        return Long.parseLong(((Beneficiary) getItem(position)).getIdentifier());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to UserCardView, so this adapter's list must only ever
        // hand back views it created itself.
        UserCardView userCardView = convertView == null ? new UserCardView(parent.getContext()) :
                (UserCardView) convertView;
        Beneficiary beneficiary = beneficiaries.get(position);
        userCardView.setName(beneficiary.formatName(false));
        userCardView.loadPicture(
                beneficiary.getFirstName(), beneficiary.getLastName(), beneficiary.getRelationship());
        userCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openList();
            }
        });

        return userCardView;
    }

}
