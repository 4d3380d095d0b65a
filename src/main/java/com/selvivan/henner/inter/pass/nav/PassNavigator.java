/*
 * Gets the user to the pass screen, either directly or after downloading the pass of a chosen
 * contract. openFromContract asks for a contract; fetchPass then loads the pass and stores it in
 * AppPreferences. downloadPdf fetches the pass document, writes it to the app files directory as
 * HennerPass.pdf, and calls showFragment to put HennerPassFragment in the main container. Each
 * step starts from the previous step's success callback, so the fragment opens only after both
 * downloads succeed. fetchPass, downloadPdf and showFragment all cast the context to
 * BaseActivity2, so callers must pass such an activity.
 */
package com.selvivan.henner.inter.pass.nav;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.hennerpass.HennerPassRequest;
import com.selvivan.henner.core.models.hennerpass.HennerPassResponse;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.views.widgets.ContractSelector;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.beneficiaryrates.HennerPassFragment;
import com.henner.R;

import app.common.AppPreferences;
import app.common.FileUtils;

/**
 * Class that prepares the pass section before navigation.
 */
public final class PassNavigator {

    /**
     * Creates the object passed into the pass fetch API.
     */
    private static HennerPassRequest createRequest(final String externalContractId, final String rights) {
        // Both call sites pass null rights, so only the contract id varies.
        return new HennerPassRequest(externalContractId, rights);
    }

    /** Lets the user choose a contract, then fetches the pass of that contract.
     *
     * @param context current context for UI
     */
    public static void openFromContract(final Context context) {
        new ContractSelector() {
            @Override
            public void onContractChosen(final Contract contract) {
                // A null contract or a blank external id such as "  " ends in an
                // unavailable-service toast instead of a request.
                if (contract != null && StringUtils.isNotBlank(contract.getExternalId())) {
                    fetchPass(context, createRequest(contract.getExternalId(), null));
                } else {
                    Toast.makeText(context, context.getString(R.string.error_unavailable_service), Toast.LENGTH_LONG).show();
                }
            }
        }.selectContract(context);

    }

    /**
     * Shows the pass fragment.
     *
     * @param context current context for UI
     */
    public static void showFragment(final Context context) {
        // Navigation is enabled only in a MainActivity; the cast below still requires a
        // BaseActivity2.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setNavigationEnabled(true);
        }

        final BaseActivity2 activity = (BaseActivity2) context;
        final FragmentManager fm = activity.getSupportFragmentManager();

        final Fragment fragment = new HennerPassFragment();
        final FragmentTransaction transaction = fm.beginTransaction();

        // replace swaps out whatever is in the fragment container, and the back stack entry lets
        // Back return to it.
        transaction.replace(R.id.fragment, fragment, "hennerPassFragment");
        transaction.addToBackStack("hennerPassFragment");

        // Authenticated activities also get loading shown, the cookie layout, and a
        // navigation-coloured toolbar with white text.
        if (context instanceof BaseAuthentActivity) {
            ((BaseAuthentActivity) context).showLoading(true);
            ((BaseAuthentActivity) context).setCookieLayoutVisible(true);
            ((BaseAuthentActivity) context).setToolbarBackgroundColor(ContextCompat.getColor(context, R.color.navigation_primary));
            ((BaseAuthentActivity) context).setToolbarTextColor(ContextCompat.getColor(context, R.color.white));
            activity.setupLabelDrawable();
        }

        activity.setTitle(context.getString(R.string.ctv_hennerpass));
        // commit schedules the transaction, so the fragment attaches after this method returns.
        transaction.commit();
    }

    /**
     * Loading is shown before the request. The error path and an empty response hide it here; on
     * success with a pass it stays on and downloadPdf takes over hiding it.
     */
    private static void fetchPass(final Context context, final HennerPassRequest request) {
        ((BaseActivity2) context).showLoading(true);

        HennerNetClient.getInstance(context).fetchHennerPass(request, new ResponseCallback<HennerPassResponse>() {
            @Override
            public void onError(int code, String msg) {
                // The server's message is shown as received.
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                ((BaseActivity2) context).showLoading(false);
            }

            @Override
            public void onSuccess(HennerPassResponse obj, String msg) {
                if (obj != null) {
                    AppPreferences.init(context, null);
                    AppPreferences.saveHennerPass(obj);
                    downloadPdf(context, request.getExternalContractId());
                } else {
                    Toast.makeText(context, context.getString(R.string.error_unavailable_service), Toast.LENGTH_LONG).show();
                    ((BaseActivity2) context).showLoading(false);
                }
            }
        });
    }

    /**
     * Downloads the pass document, saves it and shows the pass fragment.
     *
     * @param context current context for UI
     * @param externalContractId external identifier of contract to download
     */
    private static void downloadPdf(final Context context, final String externalContractId) {
        ((BaseActivity2) context).showLoading(true);

        // The document request carries only the contract id, with null rights.
        HennerNetClient.getInstance(context).fetchHennerPassDocument(createRequest(externalContractId, null), new ResponseCallback<DocumentPDF>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, context.getString(R.string.hennerpass_error_load_PDF), Toast.LENGTH_LONG).show();
                ((BaseActivity2) context).showLoading(false);
            }

            @Override
            public void onSuccess(DocumentPDF obj, String msg) {
                // A response without base64 data counts as a failure and shows only the error
                // toast.
                if (obj != null && obj.getFluxBase64() != null) {
                    // Written under the fixed name HennerPass.pdf in the app's files directory
                    // before the fragment is shown.
                    FileUtils.saveBase64File(context.getFilesDir().getAbsoluteFile(), obj.getFluxBase64(), "HennerPass." + "pdf");
                    showFragment(context);
                } else {
                    Toast.makeText(context, context.getString(R.string.hennerpass_error_load_PDF), Toast.LENGTH_LONG).show();
                }

                ((BaseActivity2) context).showLoading(false);
            }
        });
    }
}
