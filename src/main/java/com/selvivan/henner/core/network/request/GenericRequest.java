/*
 * Carries a payload of any type, along with the language code and client id that go with it to the
 * server. The public constructor takes both values from the AppSession singleton, while the
 * package-private constructor and setters let code in this package, such as the mappers, set them
 * directly.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.AppSession;

@JsonObject
public class GenericRequest<T> {
    @JsonField private String languageCode;
    @JsonField private T data;
    @JsonField private int clientId;

    GenericRequest() {
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public T getData() {
        return data;
    }

    public int getClientId() {
        return clientId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    void setData(T data) {
        this.data = data;
    }

    void setClientId(int clientId) {
        this.clientId = clientId;
    }

    /**
     * Reads the session once, at construction; the value from getMaxCount becomes the client id.
     */
    public GenericRequest(T data) {
        this(AppSession.getInstance().getLanguage(), data, AppSession.getInstance().getMaxCount());
    }

    GenericRequest(String languageCode, T data, int clientId) {
        this.languageCode = languageCode;
        this.data = data;
        this.clientId = clientId;
    }
}
