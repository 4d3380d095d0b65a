/*
 * Asks the server whether this app build is still supported and reacts to the answer.
 * requestAvailability hands this object to the shared network client, which later calls onSuccess
 * or onError. Both end by giving the AvailabilityListener a yes or no, except when the activity is
 * already finishing on error. An incompatible answer also raises a blocking dialog whose button
 * opens the download address.
 */
package com.selvivan.henner.core.network.appWSAvailability;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.resources.ResourceIds;

import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.AppWSAvailabilityResponse;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class AppWSAvailabilityCallback implements ResponseCallback<AppWSAvailabilityResponse> {

    private static final String LOG_TAG = "b";

    private final Activity activity;
    private final AvailabilityListener listener;
    private final String requestId;

    public AppWSAvailabilityCallback(Activity activity, AvailabilityListener listener, String requestId) {
        this.activity = activity;
        this.listener = listener;
        this.requestId = requestId;
    }

    private void openLink(String url, View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate its input, so an empty or malformed address still yields an
        // intent, and startActivity throws if no app can handle it.
        browserIntent.setData(Uri.parse(url));
        activity.startActivity(browserIntent);
    }

    private void showAvailabilityDialog(final String alertMessage, final String url) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(alertMessage);
        // A null listener still creates the positive button, so getButton after show() can find it
        // and replace its default dismiss behaviour.
        builder.setPositiveButton(activity.getString(ResourceIds.availability_dialog_button), null);
        // Back presses and outside taps cannot close it, and the button does not dismiss it
        // either, so the dialog stays on screen.
        builder.setCancelable(false);

        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        // Set after show() so that a click opens the link without dismissing the dialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> openLink(url, v));
    }

    @Override
    @SuppressFBWarnings("DM_EXIT")
    public void onError(int code, String message) {
        // When the activity is finishing, the process exits here and the listener is never called.
        if (activity.isFinishing()) {
            Log.w(LOG_TAG, "Network callback while Activity is finishing. Exiting!");
            System.exit(0);
        }

        listener.setAvailable(false);
    }

    public void requestAvailability() {
        HennerNetClient.getInstance(activity).checkAppVersion(requestId, this);
    }

    @Override
    public void onSuccess(AppWSAvailabilityResponse response, String serverMessage) {
        if (!response.isCompatible()) {
            showAvailabilityDialog(response.getAlertMessage(), response.getDownloadUrl());
        }
        // Runs after the dialog is shown, so a listener that reacts to false does so while the
        // dialog is visible.
        listener.setAvailable(response.isCompatible());
    }

    public interface AvailabilityListener {
        void setAvailable(final boolean available);
    }
}
