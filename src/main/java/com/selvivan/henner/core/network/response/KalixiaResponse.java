/*
 * Plain holder for an API key and a URL. The apiKey annotation gives no name, so its JSON key
 * comes from the field name; the mapper reads it as "apiKey".
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class KalixiaResponse {

    @JsonField
    private String apiKey;
    @JsonField(name = "url")
    private String url;

    public String getApiKey() {
        return apiKey;
    }

    public String getUrl() {
        return url;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
