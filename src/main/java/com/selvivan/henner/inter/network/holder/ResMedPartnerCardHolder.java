/*
 * Binds a swipeable ResMed partner card: its name with an optional title prefix, the type label,
 * the address and a favourite checkbox tied to the session's saved partners. bindClicks sends taps
 * on the card, the go button and the call button to the ActionListener, along with the bound
 * position. The two buttons also pass the action keys "mapGo" and "phoneCall". The constructor's
 * context must be an Activity. The favourite listener uses it for analytics and for the change
 * notifier obtained from its application.
 */
package com.selvivan.henner.inter.network.holder;

import org.apache.commons.lang3.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.henner.R;

import app.adapters.ListHolder;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

public class ResMedPartnerCardHolder extends ListHolder<ResMedPartner> {

    private final TextView nameView;
    private final TextView categoryView;
    private final TextView addressView;
    private final Button goButton;
    private final Button callButton;
    private final CheckBox favouriteBox;
    /**
     * Set by casting the constructor's context; a context that is not an Activity fails at
     * construction.
     */
    private final Activity activity;


    public ResMedPartnerCardHolder(View itemView, Context context) {
        super(itemView);

        activity = (Activity) context;
        favouriteBox = (CheckBox) itemView.findViewById(R.id.cb_favourite);
        nameView = (TextView) itemView.findViewById(R.id.cftv_name_carte_ps_cardview);
        categoryView = (TextView) itemView.findViewById(R.id.cftv_category_carte_ps_cardview);
        addressView = (TextView) itemView.findViewById(R.id.cftv_address_carte_ps_cardview);
        goButton = (Button) itemView.findViewById(R.id.button_go);
        callButton = (Button) itemView.findViewById(R.id.button_call);

    }

    /**
     * Works on any item object. The checkbox state after the tap decides the outcome: checked adds
     * the item to the session's saved partners and logs an analytics event, unchecked removes it.
     * Either way the change notifier is told afterwards.
     */
    public static View.OnClickListener favouriteClickListener(final Object item, final Activity activity, final TextView categoryView) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;

                if (item instanceof PelviFen) {
                    PelviFen pelviFen = (PelviFen) item;
                    // For PelviFen items, the category label is replaced with the displayed
                    // category text when the check on the current label passes.
                    pelviFen.setCategoryGroupLabel(StringUtils.isEmpty(pelviFen.getCategoryGroupLabel()) ? categoryView.getText().toString() : pelviFen.getCategoryGroupLabel());
                }

                if (checkBox.isChecked()) {
                    AnalyticsTracker.logEvent(activity,
                            NavScreen.InternationalNetwork.getLabel(),
                            UserAction.Add.getLabel(),
                            "Favoris"
                    );
                    AppSession.getInstance().addPartner(item);
                } else {
                    AppSession.getInstance().removeSavedPartner(item);
                }
                ((BaseActivity) activity.getApplication()).getChangeNotifier().notifyChanged();
            }
        };
    }

    /**
     * The position is captured at bind time, so the callbacks report the position from the last
     * bind. The listener is used without a null check.
     */
    @Override
    public void bindClicks(final ListHolder.ActionListener listener, final int position) {
        getSwipeableContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position, view);
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(position, view, "mapGo");
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(position, view, "phoneCall");
            }
        });
    }

    /**
     * A non-empty title is put in front of the name with a space; for example title "T" and name
     * "N" give "T N".
     */
    public void bindPartner(ResMedPartner resMedPartner) {
        String name = resMedPartner.getName();
        if (!TextUtils.isEmpty(resMedPartner.getTitle())) {
            name = resMedPartner.getTitle() + " " + name;
        }

        nameView.setText(name);
        categoryView.setText(resMedPartner.getTypeLabel());
        // Without coordinates the address view is cleared.
        if(resMedPartner.getCoordinates() != null) {
            addressView.setText(resMedPartner.getCoordinates().getFullAddress());
        } else {
            addressView.setText("");
        }
        // Without a country in the session, favourites are not offered, so the box is disabled and
        // hidden.
        if (AppSession.getInstance().getCountry() == null) {
            favouriteBox.setEnabled(false);
            favouriteBox.setVisibility(View.GONE);
        } else {
            // The checked state is read from the session each bind, and a new click listener
            // replaces the old one.
            favouriteBox.setChecked(AppSession.getInstance().containsSavedPartner(resMedPartner));
            favouriteBox.setOnClickListener(favouriteClickListener(resMedPartner, activity, categoryView));
        }

    }
}
