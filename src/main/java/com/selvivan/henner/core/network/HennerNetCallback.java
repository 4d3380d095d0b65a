/*
 * Ties AuthenticatedCallback to a body of type HennerNetResponse<T> and a ResponseCallback<T>, for
 * endpoints that return one object; it adds no behaviour and only passes its four arguments up.
 */
package com.selvivan.henner.core.network;

import android.content.Context;

import com.selvivan.henner.core.network.response.HennerNetResponse;

class HennerNetCallback<T> extends AuthenticatedCallback<T, HennerNetResponse<T>> {

    HennerNetCallback(Context context, int successStatusCode, String nodeName, ResponseCallback<T> responseCallback) {
        super(context, successStatusCode, nodeName, responseCallback);
    }
}
