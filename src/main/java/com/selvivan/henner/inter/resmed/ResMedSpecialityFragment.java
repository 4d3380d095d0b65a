/*
 * Shows the specialities of the partner type stored in the session as a multiple-choice list and
 * writes the checked ones back to the session. setupView loads the items, attaches the adapter and
 * restores the checks from the session health items. On the select button it collects the checked
 * positions, stores them and returns to the previous screen.
 */
package com.selvivan.henner.inter.resmed;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality;
import com.selvivan.henner.core.views.widgets.CustomButton;
import com.henner.R;

import app.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ResMedSpecialityFragment extends BaseFragment {

    private View rootView;
    private ListView listView3;
    /**
     * Filled in the same loop as specialityItems, so index i in either list matches row i of the
     * list view.
     */
    private List<String> specialityLabels;
    private List<GenericKeyValueItem> specialityItems;
    private List<GenericKeyValueItem> selectedItems;


    private void setupView() {
        listView3 = (ListView) rootView.findViewById(R.id.list);
        CustomButton selectButton = (CustomButton) rootView.findViewById(R.id.lb_select);

        // Must run before the adapter is built, because the adapter wraps specialityLabels and
        // restoreChecked indexes specialityItems.
        loadSpecialities();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, specialityLabels);

        listView3.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView3.setAdapter(adapter);

        // Runs after the choice mode is set, because ListView.setItemChecked does nothing while
        // the choice mode is none.
        restoreChecked();

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItems == null) {
                    selectedItems = new ArrayList<>();
                }

                // Positions map straight to specialityItems through the shared loop order.
                // Positions absent from the sparse array read as false.
                SparseBooleanArray checkedItemPositions = listView3.getCheckedItemPositions();
                int itemCount = listView3.getCount();

                for (int i = 0; i < itemCount; i++) {
                    if (checkedItemPositions.get(i)) {
                        selectedItems.add(specialityItems.get(i));
                    }
                }

                // The search form reads this list in its onResume after the back navigation below.
                AppSession.getInstance().setHealthItems(selectedItems);

                getActivity().onBackPressed();
            }
        });
    }

    private void restoreChecked() {
        // Checks each row whose item equals one of the session health items, using
        // GenericKeyValueItem.equals. With n session items and m rows, this compares n × m pairs.
        for (GenericKeyValueItem healthItem : AppSession.getInstance().getHealthItems()) {
            for (int i = 0; i < specialityItems.size(); i++) {
                if (healthItem.equals(specialityItems.get(i))) {
                    listView3.setItemChecked(i, true);
                }
            }
        }
    }

    private void loadSpecialities() {
        ResMedNetworkPartnerTypeSpeciality partnerTypeSpeciality = AppSession.getInstance().getPartnerTypeSpeciality();
        // A missing partner type or speciality list leaves both lists empty, which gives an empty
        // list view.
        List<GenericKeyValueItem> specialities = (partnerTypeSpeciality != null) ? partnerTypeSpeciality.getSpecialites() : null;

        specialityLabels = new ArrayList<>();
        specialityItems = new ArrayList<>();

        if (specialities != null) {
            for (GenericKeyValueItem speciality : specialities) {
                specialityLabels.add(speciality.getSearchKey());
                specialityItems.add(speciality);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_resmed_speciality, container, false);

        setupView();

        return rootView;
    }

}
