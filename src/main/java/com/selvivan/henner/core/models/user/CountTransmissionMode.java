/*
 * Holds how counts are received, as a mode code string and an electronic-alert flag, with value
 * equality over both and a shallow clone.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class CountTransmissionMode implements Cloneable {
    @JsonField
    private boolean electronicAlert;

    @JsonField
    private String receptionModeCode;

    public boolean isElectronicAlert() {
        return electronicAlert;
    }

    public void setElectronicAlert(boolean electronicAlert) {
        this.electronicAlert = electronicAlert;
    }

    public String getReceptionModeCode() {
        return receptionModeCode;
    }

    public void setReceptionModeCode(String receptionModeCode) {
        this.receptionModeCode = receptionModeCode;
    }

    /**
     * getClass equality means a subclass instance never equals a base instance. The code is
     * compared null-safely, so two instances with a null code and the same flag are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CountTransmissionMode that = (CountTransmissionMode) o;
        return electronicAlert == that.electronicAlert &&
                Objects.equals(receptionModeCode, that.receptionModeCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(electronicAlert, receptionModeCode);
    }

    /**
     * Object.clone copies both fields. The copy shares the same String reference, and the boolean
     * is copied by value.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
