/*
 * Handles the reply that loads member information into the session. A reply with no beneficiaries
 * and no contracts goes through onError with code -1 and a localized message. Otherwise the data
 * is copied into the AppSession singleton, two preference flags are saved, the loader button is
 * stopped and the activity is dismissed. On error the loader is stopped only for
 * BaseAuthentActivity hosts, and the message is shown as a long toast.
 */
package com.selvivan.henner.core.network.member;

import android.app.Activity;
import android.widget.Toast;

import app.resources.ResourceIds;
import app.session.mapping.SessionDataMapperKt;
import app.common.AppPreferences;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import app.listeners.Dismissable;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.core.views.widgets.LoaderButton;

public abstract class MemberInformationsCallback implements ResponseCallback<MemberInformationsResponse> {

    private final Activity activity;
    private LoaderButton loaderButton;
    /**
     * Null when the one-argument constructor is used; Boolean.TRUE.equals below treats null as
     * false.
     */
    private Boolean showLoader;

    protected MemberInformationsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MemberInformationsResponse memberInformationsResponse, String message) {
        if (memberInformationsResponse.getBeneficiaries().isEmpty() && memberInformationsResponse.getContracts().isEmpty()) {
            onError(-1, activity.getString(ResourceIds.member_informations_empty_error));
        } else {
            // The session must be filled first, because the next line reads the authorization from
            // the updated session.
            SessionDataMapperKt.applyMemberInformations(AppSession.getInstance(), memberInformationsResponse);
            AppPreferences.setPreviousAffiliateAuthorizedToTpCard(AppSession.getInstance().hasAuthorizationX());

            if (memberInformationsResponse.getAuthorizations() != null) {
                AppPreferences.setHealthcareProvidersAuthorized(memberInformationsResponse.getAuthorizations().getReseauxSoinsRechercherPrestatairesHorsReseau());
            }

            if (Boolean.TRUE.equals(showLoader) && loaderButton != null) {
                loaderButton.setLoading(false);
            }

            ((Dismissable) activity).dismiss();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (activity instanceof BaseAuthentActivity && loaderButton != null) {
            loaderButton.setLoading(false);
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Used when a loader button should stop spinning once the reply arrives.
     */
    protected MemberInformationsCallback(Activity activity, LoaderButton loaderButton, Boolean showLoader) {
        this.activity = activity;
        this.loaderButton = loaderButton;
        this.showLoader = showLoader;
    }
}
