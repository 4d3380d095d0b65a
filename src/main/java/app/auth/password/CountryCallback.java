/*
 * Takes the next step after the reference table: it stores the country list in AppSession and then
 * fetches cities by country. It passes itself to CountrySaveCallback so the last step can reach
 * the original task.
 */
package app.auth.password;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;

import java.util.List;

class CountryCallback implements ResponseCallback<List<Country>> {

    final ReferenceTableTask task;

    CountryCallback(ReferenceTableTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<Country> data, String headers) {
        // A null list stops the chain without showing an error dialog.
        if (data != null) {
            AppSession.getInstance().setCountries(data);
            HennerNetClient.getInstance(task.fragment.getActivity()).fetchCitiesByCountry(new CountrySaveCallback(this));
        }
    }

    @Override
    public void onError(int code, String message) {
        task.showErrorDialog();
    }
}
