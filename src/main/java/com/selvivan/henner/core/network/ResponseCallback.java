package com.selvivan.henner.core.network;

/**
 * Interface used when making API calls and implemented to receive the result.
 */
public interface ResponseCallback<V> {

    /**
     * Called when the response is successful.
     *
     * @param data    The API call response.
     * @param message The response message.
     */
    void onSuccess(V data, String message);

    /**
     * Called when the response returns an error.
     *
     * @param code    The error code.
     * @param message The response message.
     */
    void onError(int code, String message);
}
