/*
 * Builds the search form for medical network partners from a country, a city, specialities,
 * partner types and an optional partner name. The country, city, speciality and type are picked on
 * other screens opened through MainActivity, which store them in the AppSession singleton.
 * onResume reads them back through loadCountry, showSpecialities and showTypes each time the form
 * becomes visible. The validate button checks country and city, builds a ResMedSearch from the
 * session lists and typed fields, and on success stores the response in the session and opens the
 * result list. Session country data is cleared on reset and when the fragment detaches.
 */
package com.selvivan.henner.inter.resmed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.resMed.ResMedResponse;
import com.selvivan.henner.core.models.resMed.ResMedSearch;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.selvivan.henner.inter.activities.MainActivity;
import com.henner.R;

import app.common.CityValidator;
import app.common.IntentHelper;
import app.fragments.BaseFragment;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ResMedSearchFragment extends BaseFragment {

    /**
     * Root of the inflated layout. initViews finds every widget from it, so it must be set before
     * initViews runs.
     */
    private View rootView;

    private CustomFontTextView countryView;
    private CustomFontTextView cityView;
    private CustomFontTextView specialityView;
    private CustomFontTextView typeView;
    private LoaderButton validateButton;
    private CustomEditText partnerNameView;
    /**
     * City choices of the loaded country, handed to the city selector. It stays null until a
     * country is loaded.
     */
    private List<GenericKeyValueItem> cities;
    /**
     * Country loaded from the session, null until one is picked or after reset. buildSearch reads
     * its code, so a search starts only after validateCountry has passed.
     */
    private Country country;
    private ImageView infoImage;


    /**
     * Turns the form into a request: the country code and city text always, then the codes of the
     * session specialities and partner types. Each code list is set only when the session holds
     * that list. For example, two stored specialities give a two-code category list, while no
     * stored list leaves the category codes unset.
     */
    private ResMedSearch buildSearch() {
        ResMedSearch resMedSearch = new ResMedSearch();
        resMedSearch.setCountryCode(country.getCode());
        resMedSearch.setCity(cityView.getText().toString());

        if (AppSession.getInstance().getHealthItems() != null) {
            List<String> categoryCodes = new ArrayList<>();

            for (GenericKeyValueItem healthItem : AppSession.getInstance().getHealthItems()) {
                categoryCodes.add(healthItem.getCode());
            }

            resMedSearch.setCategoryCodes(categoryCodes);
        }

        if (AppSession.getInstance().getSelectedPartnerTypes() != null) {
            List<String> typeCodes = new ArrayList<>();

            for (GenericKeyValueItem partnerType : AppSession.getInstance().getSelectedPartnerTypes()) {
                typeCodes.add(partnerType.getCode());
            }

            resMedSearch.setTypeCodes(typeCodes);
        }

        // The partner name is sent only when the typed text is not blank. Otherwise the request
        // has no name.
        if (StringUtils.isNotBlank(partnerNameView.getText().toString())) {
            resMedSearch.setName(partnerNameView.getText().toString());
        }

        return resMedSearch;
    }


    /**
     * Returns false and puts the empty-field error on the country view when no country is loaded.
     */
    private boolean validateCountry() {
        boolean valid = true;

        if (country == null) {
            countryView.setError(getString(R.string.global_empty_field));
            valid = false;
        }

        return valid;
    }

    /**
     * Shows the search keys of the session specialities, one per line. For items A and B the text
     * is empty before A, so A gets no separator, and B gets "\n", giving "A\nB". With no session
     * list the field is emptied.
     */
    private void showSpecialities() {
        List<GenericKeyValueItem> items = AppSession.getInstance().getHealthItems();
        StringBuilder names = new StringBuilder();

        if (items != null) {
            for (GenericKeyValueItem item : items) {
                // The separator depends on StringUtils.isNotBlank(names), so it is decided by the text built so far.
                names.append(StringUtils.isNotBlank(names) ? "\n" : "");
                names.append(item.getSearchKey());
            }
        }

        specialityView.setText(names);
    }

    /**
     * Works like showSpecialities, but for the selected partner types shown in the type field.
     */
    private void showTypes() {
        List<GenericKeyValueItem> items = AppSession.getInstance().getSelectedPartnerTypes();
        StringBuilder names = new StringBuilder();

        if (items != null) {
            for (GenericKeyValueItem item : items) {
                names.append(StringUtils.isNotBlank(names) ? "\n" : "");
                names.append(item.getSearchKey());
            }
        }

        typeView.setText(names);
    }

    /**
     * Reads the country picked elsewhere. The session city is shown only
     * when it is one of that country's villes. Otherwise both the city field and the session value
     * are cleared, so an old value is not sent. Nothing changes when no country is loaded.
     */
    private void loadCountry() {
        country = AppSession.getInstance().getCountry();

        if (country != null) {
            countryView.setText(country.getLabel());

            cities = country.getVillesAsItems();

            if (StringUtils.isNotBlank(AppSession.getInstance().getCity()) && country.getVilles().contains(AppSession.getInstance().getCity())) {
                cityView.setText(AppSession.getInstance().getCity());
            }
            else {
                cityView.setText(null);
                AppSession.getInstance().setCity(null);
            }
        }
    }

    /**
     * Finds the widgets and wires every click handler. It reads rootView, so onCreateView calls it
     * after inflation.
     */
    private void initViews() {
        ConstraintLayout messageNetWorkPartner = (ConstraintLayout) rootView.findViewById(R.id.ctlMessageNetworkPartner);
        Button btnView = (Button) rootView.findViewById(R.id.btnView);
        countryView = (CustomFontTextView) rootView.findViewById(R.id.cftv_country);
        cityView = (CustomFontTextView) rootView.findViewById(R.id.cftv_city);
        specialityView = (CustomFontTextView) rootView.findViewById(R.id.cftv_speciality);
        typeView = (CustomFontTextView) rootView.findViewById(R.id.cftv_type);
        validateButton = (LoaderButton) rootView.findViewById(R.id.lb_validate);
        partnerNameView = (CustomEditText) rootView.findViewById(R.id.cetPartnerName);
        infoImage = (ImageView) rootView.findViewById(R.id.imvInfoBulle);

        // The network partner message and its link button are set up only when the session has
        // this option. Otherwise the message keeps its layout visibility and the button gets no
        // listener.
        if (AppSession.getInstance().hasOption6000()) {
            messageNetWorkPartner.setVisibility(View.VISIBLE);
            btnView.setOnClickListener(view -> openPartnerLink(view));
        }

        typeView.setOnClickListener(view -> openTypeChooser(view));

        LoaderButton resetButton = (LoaderButton) rootView.findViewById(R.id.lb_reset);

        specialityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showResMedSpeciality();
            }
        });

        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the city selector only when a country is loaded and has at least one city.
                // With no country, validateCountry shows the error on the country field instead.
                // The selector gets a new list, so it does not share the fragment's list.
                if (validateCountry() && cities != null && !cities.isEmpty()) {
                    ((MainActivity) getActivity()).showResMedCitySelector(new ArrayList<>(cities));
                }
            }
        });

        countryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showCountrySelector();
            }
        });

        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.resmed_search_partner_name_infobulle)
                        .setCancelable(true)
                        .show();
            }
        });

        // Reset empties the four fields, drops the loaded country and its cities, and clears the
        // country data held in the session.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityView.setText("");
                specialityView.setText("");
                typeView.setText("");
                countryView.setText("");
                country = null;

                if (cities != null) {
                    cities.clear();
                }

                AppSession.getInstance().clearCountryData();
            }
        });

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks run before they are combined so that each field shows its own error.
                // Writing them directly in one && would skip the city check whenever the country
                // is missing.
                boolean isCountryValid = validateCountry();
                boolean isCityValid = CityValidator.validate(cityView, getContext());

                if (isCountryValid && isCityValid) {
                    // The loader stays on until one of the two callbacks turns it off.
                    validateButton.setLoading(true);

                    HennerNetClient.getInstance(getContext()).fetchResMedPartners(buildSearch(), new ResponseCallback<ResMedResponse>() {
                        @Override
                        public void onSuccess(ResMedResponse data, String message) {
                            // The reply may arrive after the fragment has left its activity.
                            // getContext is then null and the response is dropped without touching
                            // any view.
                            if (getContext() != null) {
                                validateButton.setLoading(false);

                                // A success with no body is reported as an unknown error instead
                                // of opening the list.
                                if (data == null) {
                                    Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                                }
                                else {
                                    // The response is passed through the session so that the list
                                    // screen opened next can read it.
                                    AppSession.getInstance().setResMedResponse(data);

                                    ((MainActivity) getContext()).showResMedList();
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            if (getContext() != null) {
                                validateButton.setLoading(false);

                                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        });
    }

    private void openPartnerLink(View view) {
        // Opens the link held in the string resource through the view intent built by
        // IntentHelper.
        Intent intent = IntentHelper.viewIntent(getString(R.string.link_web_message_network_partner));
        startActivity(intent);
    }

    private void openTypeChooser(View view) {
        ((MainActivity) getActivity()).showResMedType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_resmed_search, container, false);
        initViews();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Leaving the activity clears the country data kept in the session.
        AppSession.getInstance().clearCountryData();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).setTitleRes(R.string.main_toolbar_resmed_search);

        // Reads back the choices made on the chooser screens, so the form shows them when the user
        // comes back.
        loadCountry();
        showSpecialities();
        showTypes();
    }
}
