/*
 * Loads reference data through HennerNetClient and stores each result in the AppSession singleton.
 * subscribe() requests the full reference table with this loader as its callback. onSuccess stores
 * the table while the activity is alive, then always calls loadReferenceTable. That method fetches
 * countries and, only once a non-null country list has arrived, fetches cities by country. The
 * calls are chained, so each request starts inside the previous one's success callback. A failed
 * call ends the chain and may show a non-cancelable error dialog.
 */
package com.selvivan.henner.core.network.referenceTable;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;

import app.resources.ResourceIds;

import java.util.List;

/**
 * Handle the chained loading of multiple reference table from the webservice.
 */
public class ReferenceTableLoader implements ResponseCallback<ReferenceTable> {

    /**
     * Used for the lifecycle checks, as the dialog's context and to get the HennerNetClient
     * instance.
     */
    private final Activity activity;

    public ReferenceTableLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReferenceTable result, String successMessage) {
        // The table is stored only while the activity is neither finishing nor destroyed, and
        // never when the result is null.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (result != null) {
                AppSession.getInstance().setReferenceTable(result);
            }
        }

        // Outside both guards, so the countries fetch starts even when the table was not stored.
        loadReferenceTable();
    }

    @Override
    public void onError(int errorCode, String raw) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // No error dialog on authentication activities.
            if (!(activity instanceof BaseAuthentActivity)) {
                // Unlike this path, the nested country and city callbacks call showErrorDialog
                // directly and so do show the dialog on authentication activities.
                showErrorDialog();
            }
        }
    }

    /**
     * Fetch countries list from the webservice. Chain loading of other
     * reference tables.
     */
    public void loadReferenceTable() {
        // The client is taken from the application context here, while the cities call uses the
        // activity itself.
        HennerNetClient.getInstance(activity.getApplicationContext()).fetchCountries(new ResponseCallback<List<Country>>() {
            @Override
            public void onSuccess(List<Country> result, String successMessage) {
                // Success callback
                if (result != null) {
                    // A null country list ends the chain here without any dialog and without
                    // fetching cities.
                    AppSession.getInstance().setCountries(result);

                    HennerNetClient.getInstance(activity).fetchCitiesByCountry(new ResponseCallback<List<Country>>() {
                        @Override
                        public void onSuccess(List<Country> result, String successMessage) {
                            // Success callback
                            AppSession.getInstance().setSecondaryCountries(result);
                        }

                        @Override
                        public void onError(int errorCode, String raw) {
                            // A cities failure leaves the already stored countries in place.
                            showErrorDialog();
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String raw) {
                // A countries failure means the cities fetch is never started.
                showErrorDialog();
            }
        });
    }

    /**
     * Fetch the full reference table; the result comes back to this loader.
     */
    public void subscribe() {
        // Entry point of the chain: the full table arrives in onSuccess or onError above, and
        // loadReferenceTable follows from onSuccess.
        HennerNetClient.getInstance(activity.getApplicationContext()).fetchFullReferenceTable(this);
    }

    /**
     * Called when the error dialog's button is clicked.
     */
    public void onDialogDismissed() {

    }

    /**
     * Show an error dialog when a reference table web service call fails.
     */
    public void showErrorDialog() {
        // Nothing is shown once the activity is finishing or destroyed, so no dialog is attached
        // to a window that is going away.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(activity.getString(ResourceIds.errorDialogTitle));
            dialog.setNegativeButton(activity.getString(ResourceIds.errorDialogButton), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Empty here, so clicking only closes the dialog; a subclass can override
                    // onDialogDismissed to react.
                    onDialogDismissed();
                }
            });
            // Back presses and outside taps do not close it, so the button and its
            // onDialogDismissed call are the only way out.
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(ResourceIds.errorDialogMessage));
            dialog.show();
        }
    }
}
