/*
 * Plain holder for a URL and a key string. The annotations bind each field to its JSON key, and
 * the generated mapper fills and reads the fields through these public setters and getters.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HospiwayUrlResponse {

    @JsonField(name = "hospiWayUrl")
    private String url;
    @JsonField(name = "keyHospiWay")
    private String key;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
