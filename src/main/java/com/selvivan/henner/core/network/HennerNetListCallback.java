/*
 * Same as the single-object callback but for list endpoints: the body type is
 * HennerNetListResponse<T> and the ResponseCallback receives List<T>.
 */
package com.selvivan.henner.core.network;

import android.content.Context;

import com.selvivan.henner.core.network.response.HennerNetListResponse;

import java.util.List;

class HennerNetListCallback<T> extends AuthenticatedCallback<List<T>, HennerNetListResponse<T>> {

    HennerNetListCallback(Context context, int successStatusCode, String nodeName, ResponseCallback<List<T>> responseCallback) {
        super(context, successStatusCode, nodeName, responseCallback);
    }
}
