/*
 * Shows the details of one partner from the ResMed network on top of the shared provider details
 * screen. onViewCreated takes the ResMedPartner from the arguments and hands it to the parent. It
 * then fills the website, PDF, gender, agreements, languages, specialties, descriptions and phone
 * rows, hiding each row whose data is missing. bindLines does the joining and hiding for the list
 * fields. An expandable section toggles when its title is tapped, and trackButtonClick logs
 * analytics for the go, call and favourite buttons.
 */
package com.selvivan.henner.inter.resmed;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.models.resMed.ResMedCommunicationMode;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.henner.R;

import app.common.FileUtils;
import app.common.IntentHelper;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.pelvifen.PelviFenDetailsFragment;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ResMedDetailsFragment extends PelviFenDetailsFragment {
    /**
     * Whether the expandable section is open. It starts false and flips on each tap of the section
     * title.
     */
    private boolean expanded = false;

    /**
     * Joins the lines with newlines, so ["English", "French"] shows as two lines. A null or empty
     * list hides the value view and, when one is given, its title. titleView may be null, as it is
     * for the phone row.
     */
    private void bindLines(List<String> lines, CustomFontTextView titleView,
                           CustomFontTextView valueView) {
        if ( lines == null || lines.isEmpty() ) {
            valueView.setVisibility(View.GONE);
            if ( titleView != null ) titleView.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            for ( String line : lines ) {
                if ( builder.length() > 0 ) builder.append('\n');
                builder.append(line);
            }
            valueView.setText(builder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_carte_resmed_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // The arguments must be set, because getParcelable is called on them without a null check.
        // A missing partner only skips the local binding below.
        final ResMedPartner partner = bundle.getParcelable("ResMedDetailsPartner");

        // The partner is handed over before super.onViewCreated, so anything the parent reads
        // through getResMedPartner during that call already sees it.
        setResMedPartner(partner);

        super.onViewCreated(view, savedInstanceState);

        if ( getView() != null && partner != null ) {
            final ScrollView scrollView = getView().findViewById(R.id.sv_resmed);
            TextView url = getView().findViewById(R.id.ctv_url);
            // The expandable section is found in the activity's view hierarchy, not in this
            // fragment's view.
            final RelativeLayout expandableView = getActivity().findViewById(R.id.rl_resmed_details_expandable);
            final CustomFontTextView expandableTitle = getView().findViewById(R.id.ctv_resmed_expandable_title);
            RelativeLayout documentContainer = getView().findViewById(R.id.rl_resmed_pdf);
            CustomFontTextView agreementsTitleView = getView().findViewById(R.id.ctv_agreements_title);
            CustomFontTextView agreementsView = getView().findViewById(R.id.ctv_agreements);
            CustomFontTextView descriptionsTitle = getView().findViewById(R.id.ctv_description_title);
            CustomFontTextView descriptions = getView().findViewById(R.id.ctv_description);
            TextView genderTitle = getView().findViewById(R.id.ctv_gender_title);
            TextView gender = getView().findViewById(R.id.ctv_gender);
            CustomFontTextView languagesTitle = getView().findViewById(R.id.ctv_languages_title);
            CustomFontTextView languages = getView().findViewById(R.id.ctv_languages);
            CustomFontTextView specialtiesTitle = getView().findViewById(R.id.ctv_specialties_title);
            CustomFontTextView phone = getView().findViewById(R.id.cftv_carte_ps_detail_phone);
            CustomFontTextView specialtiesCftv = getView().findViewById(R.id.ctv_specialties);
            // Index 2 of the relative compound drawables is the end drawable, which the layout
            // must provide. Tint is used from Lollipop onward, and a multiply colour filter below
            // it.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                expandableTitle.getCompoundDrawablesRelative()[2].setTint(ContextCompat.getColor(getContext(), R.color.primary_one));
            } else {
                expandableTitle.getCompoundDrawablesRelative()[2].setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_one), PorterDuff.Mode.MULTIPLY);
            }
            expandableTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the state, shows or hides the section, and swaps the chevron
                    // to match.
                    expanded = !expanded;
                    expandableView.setVisibility(expanded ? View.VISIBLE : View.GONE);
                    expandableTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), expanded ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down), null);
                    // The scroll is posted so that it runs after the newly shown section is laid
                    // out, and so reaches the new bottom.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            });

            // A blank website hides the link. A tap on the link logs the URL and opens it.
            if ( StringUtils.isBlank(partner.getWebsite()) ) {
                url.setVisibility(View.GONE);
            } else {
                url.setText(partner.getWebsite());
                url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEvent(getContext(), NavScreen.InternationalNetwork.getLabel(), UserAction.Click.getLabel(),
                            partner.getWebsite());
                        startActivity(IntentHelper.viewIntent(partner.getWebsite()));
                    }
                });
            }

            final DocumentPDF pdf = partner.getDocument();
            // Without a document, the PDF row is hidden. Otherwise a tap logs the download and
            // opens the Base64 content, named by joining the file name and extension exactly as
            // they are.
            if ( pdf == null ) {
                documentContainer.setVisibility(View.GONE);
            } else {
                documentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEvent(getContext(), NavScreen.InternationalNetwork.getLabel(), UserAction.Download.getLabel(),
                            "PDF Prestataire");

                        Intent intent = FileUtils.pdfIntentFromFile((BaseActivity2) getContext(),
                            pdf.getFluxBase64(), pdf.getNomFichier() + pdf.getExtension());
                        getActivity().startActivity(intent);
                    }
                });
            }



            // The gender title and value are hidden together when the text is null or empty.
            if(!TextUtils.isEmpty(partner.getGender())){
                gender.setText(partner.getGender());
            }else{
                genderTitle.setVisibility(View.GONE);
                gender.setVisibility(View.GONE);
            }
            bindLines(partner.getAgreementTypes(), agreementsTitleView, agreementsView);

            bindLines(partner.getLanguages(), languagesTitle, languages);
            bindLines(partner.getSpecialties(), specialtiesTitle, specialtiesCftv);
            bindLines(partner.getDescriptions(), descriptionsTitle, descriptions);

            // Only communication modes whose type equals the localized phone-type string are kept,
            // in order. They are shown one per line with no title.
            List<String> phones = new ArrayList<>();
            for (ResMedCommunicationMode communicationMode: partner.getCommunicationModes()) {
                if (getString(R.string.network_resmed_communication_phone).equals(communicationMode.getType())){
                    phones.add(communicationMode.getValue());
                }
            }
            bindLines(phones, null, phone);
            // The first phone number is written into the partner's coordinates when coordinates
            // exist.
            if (!phones.isEmpty() && getResMedPartner().getCoordinates() != null)
                getResMedPartner().getCoordinates().setPhone(phones.get(0));
        }
    }

    @Override
    protected void trackButtonClick(int id) {
        if(id == R.id.rl_carte_ps_detail_go){
            AnalyticsTracker.logEvent(getContext(), NavScreen.InternationalNetwork.getLabel(),
                    UserAction.Go.getLabel(), "Aller chez le professionnel");
        }else
        if(id == R.id.rl_carte_ps_detail_call){
            AnalyticsTracker.logEvent(getContext(), NavScreen.InternationalNetwork.getLabel(),
                    UserAction.Call.getLabel(), "Appeler le professionnel");
        }else if (id == R.id.cb_favourite){
            AnalyticsTracker.logEvent(getContext(), NavScreen.InternationalNetwork.getLabel(),
                    UserAction.Add.getLabel(), "Favoris");
        }
    }
}
