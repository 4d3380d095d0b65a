/*
 * Holds the values its mapper reads from JSON: a key string, two flags, a list of group names, a
 * numeric client id, a download URL and a nested User. The primitives default to false and 0 when
 * their field is absent.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.User;

import java.util.List;

@JsonObject
public class AuthenticateResponse {

    @JsonField
    private String authKey;

    @JsonField
    private boolean mustChangePassword;

    @JsonField
    private boolean firstConnection;

    /**
     * Null when groupesCommerciaux is missing or not an array; an empty JSON array gives an empty
     * list.
     */
    @JsonField
    private List<String> commercialGroups;

    /**
     * 0 when identifiantClient is absent or cannot be read as an int, which looks the same as a
     * real 0.
     */
    @JsonField
    private int clientId;

    @JsonField
    private String appDownloadUrl;

    @JsonField
    private User user;

    public String getAuthKey() {
        return authKey;
    }

    public List<String> getCommercialGroups() {
        return commercialGroups;
    }

    public int getClientId() {
        return clientId;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public User getUser() {
        return user;
    }

    public boolean isMustChangePassword() {
        return mustChangePassword;
    }

    public boolean isFirstConnection() {
        return firstConnection;
    }

    /**
     * Setters declared without public can only be called from this package, where the mapper
     * lives.
     */
    void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    void setMustChangePassword(boolean mustChangePassword) {
        this.mustChangePassword = mustChangePassword;
    }

    void setFirstConnection(boolean firstConnection) {
        this.firstConnection = firstConnection;
    }

    public void setCommercialGroups(List<String> commercialGroups) {
        this.commercialGroups = commercialGroups;
    }

    void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
