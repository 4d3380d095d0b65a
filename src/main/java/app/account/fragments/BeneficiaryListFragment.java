/*
 * Shows every beneficiary held in the app session in a list and, once one is chosen, sends that
 * person's profile to the push user-info sink. onCreate resolves the UserInfoSink from the
 * application's Kodein container, onCreateView fills the RecyclerView from the session's
 * beneficiary map, and the adapter is handed this fragment as its PushInitializer. init() then
 * fetches beneficiary details and, in both callbacks, names the user and then sends or clears the
 * full profile according to the two cookie checks.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.push.PushInitializer;
import com.selvivan.henner.core.push.UserInfoSink;

import app.fragments.BaseFragment;
import cookies.consent.CookieManagementSharePreferenceHelper;
import cookies.consent.CookieSetupManagement;
import d.e.a.a.tracking.AnalyticsTracker;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.adapters.BeneficiaryListAdapter;
import d.e.a.a.tracking.AppScreen;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Displays the beneficiary list.
 */
public class BeneficiaryListFragment extends BaseFragment implements PushInitializer {
    /**
     * Set in onCreateView; init() takes its context for the network client, so init() must not run
     * before the view exists.
     */
    private RecyclerView recyclerView;
    @Inject
    CookieManagementSharePreferenceHelper accessChecker;
    @Inject
    CookieSetupManagement networkStatus;
    /**
     * Stays null until onCreate runs; both callbacks in init() dereference it.
     */
    private UserInfoSink analytics;

    private void showBeneficiaries(List<Beneficiary> beneficiaries) {
        // Passes this fragment as the adapter's PushInitializer, which links the list to init(); a
        // new adapter replaces any earlier one each time this runs.
        BeneficiaryListAdapter adapter = new BeneficiaryListAdapter(getContext(), beneficiaries, false, false, null, this, false);
        setupLinearRecyclerView(recyclerView, adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a KodeinAware or this cast throws ClassCastException; the
        // UserInfoSink used by both callbacks in init is looked up through it here.
        com.github.salomonbrys.kodein.KodeinAware app = (com.github.salomonbrys.kodein.KodeinAware) getContext().getApplicationContext();
        analytics = app.getKodein().Instance(com.github.salomonbrys.kodein.TypesKt.TT(UserInfoSink.class), null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_beneficiary_list, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.beneficiary_list);

        // Copies the session map's values into a fresh list, in the map's iteration order; an
        // empty map gives an empty list and no rows.
        List<Beneficiary> beneficiaries = new ArrayList<>(AppSession.getInstance().getBeneficiaryMap().values());
        showBeneficiaries(beneficiaries);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first display.
        AnalyticsTracker.logScreen(getActivity(), AppScreen.SelectBeneficiary.getLabel());
        // The title is set only when the host is a BaseActivity2; any other host keeps its own
        // title.
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).setTitle(getString(ResourceIds.change_user));
        }
    }

    @Override
    public void init() {
        AppSession session = AppSession.getInstance();
        // Captured once when init() runs and used by both callbacks, although the social-welfare
        // code in setUserInfo is read from the session's current beneficiary at callback time.
        Beneficiary beneficiary = session.getCurrentBeneficiary();
        // The list's view keeps the activity: the fragment itself is popped by the time a choice runs this.
        HennerNetClient.getInstance(recyclerView.getContext()).fetchBeneficiaryDetails(new ResponseCallback<BeneficiaryDetailsResponse>() {
            @Override
            public void onSuccess(BeneficiaryDetailsResponse data, String message) {

                // A success with null data sends nothing, not even the named user, whereas onError
                // always names the user.
                if (data != null) {

                    analytics.setNamedUser(beneficiary.getIdentifier());
                    // With some cookie enabled, accepted operation cookies send the profile and
                    // refused ones reset it; with no cookie enabled neither branch runs and
                    // earlier user info is left as it was.
                    if (networkStatus.hasAnyCookieEnabled() && accessChecker.isOperationCookieAccepted()) {

                        // The twelfth argument is "1" only when the reception-mode code equals
                        // "AE"; any other code, including null, gives "0", and Objects.equals
                        // keeps a null code from throwing.
                        analytics.setUserInfo(
                                beneficiary.getIdentifier(),
                                beneficiary.getFirstName(),
                                beneficiary.getLastName(),
                                beneficiary.getCivilityLabel(),
                                beneficiary.getCivility(),
                                beneficiary.getBirthDate().toDate(),
                                session.hasContractFlag(),
                                session.getBeneficiaryCount(),
                                session.hasAdultBeneficiary(),
                                session.hasBeneficiaryWithDetail(),
                                session.getContractTypes(),
                                (Objects.equals(data.getThirdPartyCardReceptionModes().getCodeModeReceptionCarteTiersPayant(), "AE") ? "1" : "0"),
                                session.buildContractList().toString(),
                                session.getCurrentBeneficiary().getSocialWelfare().getTransmissionStateCode()
                        );
                    }
                    if (networkStatus.hasAnyCookieEnabled() && !accessChecker.isOperationCookieAccepted()) {
                        analytics.resetUserInfo();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Same profile as the success path, except that the third-party flag is sent as an
                // empty string because no details came back.
                analytics.setNamedUser(beneficiary.getIdentifier());
                if (networkStatus.hasAnyCookieEnabled() && accessChecker.isOperationCookieAccepted()) {
                    analytics.setUserInfo(
                            beneficiary.getIdentifier(),
                            beneficiary.getFirstName(),
                            beneficiary.getLastName(),
                            beneficiary.getCivilityLabel(),
                            beneficiary.getCivility(),
                            beneficiary.getBirthDate().toDate(),
                            session.hasContractFlag(),
                            session.getBeneficiaryCount(),
                            session.hasAdultBeneficiary(),
                            session.hasBeneficiaryWithDetail(),
                            session.getContractTypes(),
                            "",
                            session.buildContractList().toString(),
                            session.getCurrentBeneficiary().getSocialWelfare().getTransmissionStateCode()
                    );
                }
                // Same reset rule as the success path: some cookie enabled but operation cookies
                // not accepted.
                if (networkStatus.hasAnyCookieEnabled() && !accessChecker.isOperationCookieAccepted()) {
                    analytics.resetUserInfo();
                }
            }
        });
    }
}
