/*
 * Holds a decoded single-item response: a status code, one data value of type T, two message
 * arrays and a status. The generated mapper fills it through the package-private setters, and
 * callers read it through getters, several of which override ApiResponse. The message getters
 * return copies or joined text rather than the stored arrays.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Response carrying a single item.
 */
@JsonObject
public class HennerNetResponse<T> extends ApiResponse {

    @JsonField(name = "codeStatut")
    private int code;
    @JsonField(name = "donnees")
    private T data;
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
    public T getData() {
        // Returns the stored value itself.
        return data;
    }

    @Override
    public String[] getErrors() {
        // A copy is returned, so edits to it do not reach this response. Null is returned as null.
        return messages == null ? null : messages.clone();
    }

    public String[] getTechnicalMessages() {
        return technicalMessages == null ? null : technicalMessages.clone();
    }

    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        for (String message : messages == null ? new String[0] : messages) {
            if (sb.length() > 0) {
                sb.append('\n');
            }

            sb.append(message);
        }

        return sb.toString();
    }

    public String getTechnicalMessageText() {
        StringBuilder sb = new StringBuilder();
        // Follows the same joining rule as getMessage, over the technical messages.
        for (String message : technicalMessages == null ? new String[0] : technicalMessages) {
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

    void setData(T data) {
        this.data = data;
    }

    /**
     * Stores the given array directly, null included.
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
