/*
 * Models a message conversation: its messages, a read flag and the time of the last message, plus
 * a device-side selection flag exposed through Checkable. Its mapper fills and reads the three
 * JSON fields, while the selection flag stays out of both the JSON and equality.
 */
package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.Checkable;

import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDateTime;

@JsonObject
public class Conversation implements Checkable {

    @JsonField
    private List<Message> messages;
    @JsonField
    private boolean read;
    /**
     * The converter handles this field on read and write, and Joda's LocalDateTime carries no time
     * zone.
     */
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime lastMessageDate;
    /**
     * It has no JSON annotation and the mapper doesn't touch it, so it starts false on every
     * parsed instance.
     */
    private boolean selected = false;

    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public LocalDateTime getLastMessageDate() {
        return lastMessageDate;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public boolean isRead() {
        return read;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Conversation that = (Conversation) o;
        // selected is left out, so two conversations with the same content are equal whichever one
        // is checked, and setChecked never changes the hash; messages are compared element by
        // element through List.equals.
        return read == that.read &&
                Objects.equals(messages, that.messages) &&
                Objects.equals(lastMessageDate, that.lastMessageDate);
    }

    public void setLastMessageDate(LocalDateTime lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int hashCode() {
        return Objects.hash(messages, read, lastMessageDate);
    }
}
