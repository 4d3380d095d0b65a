/*
 * Holds a decoded list response: a status code, a list of items of type T, user-facing and
 * technical messages, and a status. The generated mapper fills the fields through the
 * package-private setters, and callers read them through the getters, several of which override
 * ApiResponse. The message getters return copies or newline-joined text, while the data list is
 * returned as stored.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Response carrying a list of items.
 */
@JsonObject
public class HennerNetListResponse<T> extends ApiResponse {

    @JsonField(name = "codeStatut")
    private int code;
    @JsonField(name = "donnees")
    private List<T> data;
    @JsonField(name = "messages")
    private String[] messages;
    @JsonField(name = "messagesTechniques")
    private String[] technicalMessages;
    @JsonField(name = "statut", typeConverter = ResultStatus.ResultStatusConverter.class)
    private ResultStatus status;

    @Override
    public int getStatusCode() {
        return code;
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public String[] getErrors() {
        // Returns a copy, so replacing entries in the result does not touch the stored array. Null
        // is returned as null.
        return messages != null ? messages.clone() : null;
    }

    public String[] getTechnicalMessages() {
        return technicalMessages != null ? technicalMessages.clone() : null;
    }

    @Override
    public String getMessage() {
        // Puts a newline between entries and none at the end: messages a and b give "a", a
        // newline, then "b". Null or empty messages give the empty string.
        StringBuilder sb = new StringBuilder();
        for (String message : messages != null ? messages : new String[0]) {
            if (sb.length() > 0) {
                sb.append('\n');
            }

            sb.append(message);
        }

        return sb.toString();
    }

    /**
     * Uses the same joining rule as getMessage, applied to the technical messages.
     */
    public String getTechnicalMessageText() {
        StringBuilder sb = new StringBuilder();
        for (String message : technicalMessages != null ? technicalMessages : new String[0]) {
            if (sb.length() > 0) {
                sb.append('\n');
            }

            sb.append(message);
        }

        return sb.toString();
    }

    @Override
    public ResultStatus getStatus() {
        return status;
    }

    void setCode(int code) {
        this.code = code;
    }

    void setData(List<T> data) {
        this.data = data;
    }

    /**
     * Stores the given array directly, without a copy. The mapper may pass null here.
     */
    void setMessages(String... messages) {
        this.messages = messages;
    }

    void setTechnicalMessages(String... technicalMessages) {
        this.technicalMessages = technicalMessages;
    }

    void setStatus(ResultStatus status) {
        this.status = status;
    }
}
