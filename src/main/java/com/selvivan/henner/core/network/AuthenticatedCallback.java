/*
 * Interprets API responses that carry a status: success data is cast and delivered to the caller's
 * callback, while failures are routed by status code and by the kind of activity currently shown.
 * The caller's callback is not handed to the superclass directly. The superclass gets a wrapper
 * that forwards only errors, so success reaches the caller solely through handleResponse. The
 * application object is cast to BaseActivity to find the current activity for dialogs, toasts and
 * screen changes.
 */
package com.selvivan.henner.core.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.resources.ResourceIds;
import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.network.response.ApiResponse;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.response.ResultStatus;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;

/**
 * Implementation of a Callback which intercepts the response in order to execute some custom behavior.
 *
 * @param <V> The type of the API call response.
 */
public abstract class AuthenticatedCallback<T, V extends ApiResponse> extends BaseCallback<V> {

    private static final String TAG = "f";

    /**
     * Held separately because the wrapper given to super discards successes.
     */
    private final ResponseCallback<T> callback;

    AuthenticatedCallback(Context context, int successCode, String methodName, final ResponseCallback<T> callback) {
        super(context, successCode, methodName, new ResponseCallback<V>() {
            @Override
            public void onSuccess(V data, String message) {
                // no op
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
        this.callback = callback;
    }

    /**
     * Display an AlertDialog showing the given message.
     *
     * @param message The error message.
     */
    private void showErrorDialog(String message) {
        // The application object must be a BaseActivity subclass; the dialog is owned by the
        // activity currently in front.
        BaseActivity baseActivity = (BaseActivity) context.getApplicationContext();
        final Activity activity = baseActivity.getCurrentActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The positive button only dismisses, and the dialog cannot be cancelled by back or
        // outside taps, so the user has to press it.
        builder.setMessage(message)
                .setPositiveButton(context.getString(ResourceIds.positiveButtonLabel), (dialog, which) -> {
                })
                .setCancelable(false);
        builder.show();
    }

    /**
     * Display an AlertDialog with a button opening the given url.
     *
     * @param message     The error message.
     * @param redirectUrl The redirect url.
     */
    private void showRedirectDialog(String message, final String redirectUrl) {
        BaseActivity baseActivity = (BaseActivity) context.getApplicationContext();
        final Activity activity = baseActivity.getCurrentActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // Opens the URL with ACTION_VIEW from the current activity; the negative button just
        // cancels.
        builder.setPositiveButton(context.getString(ResourceIds.positiveButtonLabel), (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(redirectUrl));
            activity.startActivity(intent);
        });
        builder.setNegativeButton(context.getString(ResourceIds.cancelButtonLabel), (dialog, which) -> dialog.cancel());
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    @SuppressFBWarnings("DM_EXIT")
    protected void handleResponse(V response) {
        BaseActivity          baseActivity = (BaseActivity) context.getApplicationContext();
        final Activity activity     = baseActivity.getCurrentActivity();

        // The process ends here, so no callback runs for responses that arrive while the app is in
        // the background.
        if (baseActivity.isInBackground()) {
            Log.w(TAG, "Network callback while App is in background. Exiting!");
            System.exit(0);
        }
        // Equality is tested from the OK constant, so a null status falls into the error branches
        // rather than throwing.
        if (ResultStatus.OK.equals(response.getStatus())) {
            Log.d(getClass().getSimpleName(),
                    "Successful call for the '" + methodName + "' method!");
            // Unchecked cast: data that does not match T only fails where the caller uses it.
            callback.onSuccess((T) response.getData(), response.getMessage());
        } else {
            // False when there is no current activity.
            boolean isAuthentActivity = activity instanceof BaseAuthentActivity;
            // For -210, -240 or -120 outside an authentication screen, the current activity must
            // be a MainActivity2. The user sees a toast, the pending state is reset and the screen
            // closes, and the caller's callback is not notified.
            if (!isAuthentActivity && (response.getStatusCode() == -210 ||
                    response.getStatusCode() == -240 || response.getStatusCode() == -120)) {
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                ((MainActivity2) activity).resetPendingState(response.getStatusCode(), response.getMessage());
                activity.finish();
            } else if (isAuthentActivity && response.getStatusCode() == -120) {
                responseCallback.onError(response.getStatusCode(), response.getMessage());
            } else if (activity != null && response.getStatusCode() == -220) {
                showErrorDialog(response.getMessage());
                responseCallback.onError(response.getStatusCode(), response.getMessage());
            } else if (isAuthentActivity && response.getStatusCode() == -150) {
                ((BaseAuthentActivity) activity).showLoading(false);
                AuthenticateResponse authResponse = (AuthenticateResponse) response.getData();
                showRedirectDialog(response.getMessage(), authResponse.getAppDownloadUrl());
            } else {
                Log.e(TAG, "Error while calling the '" + methodName + "' method! " +
                        Arrays.toString(response.getErrors()));
                responseCallback.onError(response.getStatusCode(), response.getMessage());
            }
        }
    }
}
