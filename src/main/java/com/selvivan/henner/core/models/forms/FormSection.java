/*
 * Holds one form section: its title and info text ids plus its ordered FormRow list, filled by the
 * FormSection mapper through the setters.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Form section object
 */
@JsonObject
public class FormSection {

    @JsonField(name = "title_id")
    private String titleId;

    @JsonField(name = "info_id")
    private String infoId;

    /**
     * Null when the JSON lacks "rows" or gives a value that is not an array.
     */
    @JsonField
    private List<FormRow> rows;

    public String getInfoId() {
        return infoId;
    }

    public List<FormRow> getRows() {
        return rows;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setRows(List<FormRow> rows) {
        this.rows = rows;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }
}
