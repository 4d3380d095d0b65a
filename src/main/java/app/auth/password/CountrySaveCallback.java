/*
 * Ends the reference-data chain. It stores the secondary country list and then submits the
 * password change with the passwords kept in ReferenceTableTask, reached through the
 * CountryCallback it was built with.
 */
package app.auth.password;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.network.ResponseCallback;

import java.util.List;

class CountrySaveCallback implements ResponseCallback<List<Country>> {

    final CountryCallback callback;

    CountrySaveCallback(CountryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Country> data, String headers) {
        AppSession.getInstance().setSecondaryCountries(data);
        callback.task.fragment.changePassword(callback.task.currentPassword, callback.task.newPassword);
    }

    @Override
    public void onError(int code, String message) {
        callback.task.showErrorDialog();
    }
}
