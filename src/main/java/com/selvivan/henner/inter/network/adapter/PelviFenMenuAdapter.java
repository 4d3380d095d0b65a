/*
 * Turns a click on a partner category chip into an analytics event and then into navigation.
 * dispatchClick logs the click with a label taken from the item's type. It then asks the hosting
 * activity either to open the ResMed search or to show that category.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.inter.activities.MainActivity;

import app.ui.adapters.PelviFenChipAdapter;

import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.PelviFenLabels;
import d.e.a.a.tracking.UserAction;

import java.util.List;

/**
 * Menu adapter for Network Care page
 */
class PelviFenMenuAdapter extends PelviFenChipAdapter {

    /**
     * The constructor's context is kept because dispatchClick uses it both as the analytics
     * context and as the activity that navigation calls go to.
     */
    private final Context context;

    PelviFenMenuAdapter(Context context, List<Integer> typeList, List<String> titleList, List<Drawable> drawableList, List<String> countList, List<Integer> images, int color) {
        super(context, typeList, titleList, drawableList, countList, images, color);
        this.context = context;
    }

    /**
     * Reads the type at the clicked position from the base adapter's type list, so position must
     * be a valid index into that list. Navigation only happens when the context is a
     * MainActivity2; any other context gets the analytics event and nothing more.
     */
    @Override
    protected void dispatchClick(int position) {

        AnalyticsTracker.logEvent(context,
                NavScreen.PelviFenPartners.getLabel(),
                UserAction.Click.getLabel(),
                PelviFenLabels.labelFor((Integer) getTypeList().get(position))
        );

        // Navigation is re-enabled before routing, whichever branch runs. For type 3 the context
        // is cast to MainActivity and showResMedSearch is called; for any other type,
        // showPelviFenCategories receives that type.
        if(context instanceof MainActivity2) {
            ((MainActivity2) context).setNavigationEnabled(true);
            // Type 3 opens the ResMed search
            if(3 == ((Integer) getTypeList().get(position)).intValue()){
            	((MainActivity)context).showResMedSearch();
            }else{
                ((MainActivity2) context).showPelviFenCategories((Integer) getTypeList().get(position));
            }
        }
    }
}
