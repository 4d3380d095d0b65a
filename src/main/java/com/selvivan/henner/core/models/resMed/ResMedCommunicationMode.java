package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * One way of contacting a ResMedPartner, read from its "modesCommunications" list: a type label
 * (for example the phone label the details screen compares against) and the value to use, such as
 * the number itself.
 */
@JsonObject
public class ResMedCommunicationMode {

    @JsonField
    private String type;

    @JsonField
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Compares both fields, so ResMedPartner.equals, which compares the mode lists, holds for two
     * partners parsed from the same JSON.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResMedCommunicationMode that = (ResMedCommunicationMode) o;
        return Objects.equals(type, that.type) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }
}
