package com.selvivan.henner.core.network;

import android.content.Context;
import android.util.Log;

import app.resources.ResourceIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the Retrofit callbacks of HennerNetClient, BeNetworkClient and GoogleMapsClient: a
 * response with the expected HTTP code and a body goes to handleResponse, anything else to the
 * callback's onError (with the HTTP code, or -1 when the call failed).
 *
 * @param <V> The type of the API call response.
 */
public abstract class BaseCallback<V> implements Callback<V> {

    protected final Context context;
    protected final int successCode;
    protected final String methodName;
    protected final ResponseCallback<V> responseCallback;

    protected BaseCallback(Context context, int successCode, String methodName, ResponseCallback<V> responseCallback) {
        this.context = context;
        this.successCode = successCode;
        this.methodName = methodName;
        this.responseCallback = responseCallback;
    }

    /**
     * Called with the body of a successful response.
     */
    protected abstract void handleResponse(V response);

    @Override
    public void onResponse(Call<V> call, Response<V> response) {
        if (response.code() == successCode && response.body() != null) {
            handleResponse(response.body());
        } else {
            Log.e(getClass().getSimpleName(), "HTTP " + response.code() + " for the '" + methodName + "' method!");
            responseCallback.onError(response.code(), context.getString(ResourceIds.genericError));
        }
    }

    @Override
    public void onFailure(Call<V> call, Throwable t) {
        // A call cancelled by its screen reports nothing.
        if (call.isCanceled()) {
            return;
        }
        Log.e(getClass().getSimpleName(), "Error while calling the '" + methodName + "' method!", t);
        responseCallback.onError(-1, context.getString(ResourceIds.genericError));
    }
}
