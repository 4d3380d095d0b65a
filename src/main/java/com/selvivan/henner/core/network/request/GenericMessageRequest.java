/*
 * Wraps one Message as the body of a messaging request; the mapper beside it writes the message
 * under the key message.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.messaging.Message;

/**
 * Class representing the message request
 */
@JsonObject
public class GenericMessageRequest {
    @JsonField private Message message;

    /**
     * Package-private so the mapper can create an empty instance and fill it through setMessage.
     */
    GenericMessageRequest() {
    }

    public Message getMessage() {
        return this.message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public GenericMessageRequest(Message message) {
        this.message = message;
    }
}
