/*
 * Loads the reference table for ChangePasswordFragment and starts the chain that ends in the
 * password change: the table, then countries via CountryCallback, then cities via
 * CountrySaveCallback. It keeps the fragment and both passwords for that last step.
 */
package app.auth.password;

import android.app.Activity;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.referenceTable.ReferenceTableLoader;

class ReferenceTableTask extends ReferenceTableLoader {

    final ChangePasswordFragment fragment;
    final String currentPassword;
    final String newPassword;

    ReferenceTableTask(ChangePasswordFragment fragment, Activity activity, String currentPassword, String newPassword) {
        super(activity);
        this.fragment = fragment;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    /**
     * Hides the loader that loadReferenceTables showed; the fragment's activity must be a
     * BaseAuthentActivity.
     */
    @Override
    public void onDialogDismissed() {
        ((BaseAuthentActivity) fragment.getActivity()).showLoading(false);
    }

    @Override
    public void onSuccess(ReferenceTable referenceTable, String headers) {
        // A null table is not stored, yet the country fetch still runs.
        if (referenceTable != null) {
            AppSession.getInstance().setReferenceTable(referenceTable);
        }
        HennerNetClient.getInstance(fragment.getActivity()).fetchCountries(new CountryCallback(this));
    }
}
