/*
 * Holds four independent boolean flags, editable, finalised, deletable and consultable, which all
 * start false. The JSON mapper sets them through the setters by key name.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class EclaimingsStatus {
    @JsonField
    private boolean editable;

    @JsonField
    private boolean finalised;

    @JsonField
    private boolean deletable;

    @JsonField
    private boolean consultable;

    /**
     * Takes its arguments in the order editable, finalised, deletable, consultable. The mapper
     * writes the keys in a different order, starting with consultable, so positional calls must
     * follow this signature.
     */
    public EclaimingsStatus(boolean editable, boolean finalised, boolean deletable, boolean consultable) {
        this.editable = editable;
        this.finalised = finalised;
        this.deletable = deletable;
        this.consultable = consultable;
    }

    /**
     * Used by the mapper's parse. It leaves every flag false until a key sets it.
     */
    public EclaimingsStatus() {
    }

    public boolean isConsultable() {
        return consultable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isFinalised() {
        return finalised;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setConsultable(boolean consultable) {
        this.consultable = consultable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setFinalised(boolean finalised) {
        this.finalised = finalised;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
