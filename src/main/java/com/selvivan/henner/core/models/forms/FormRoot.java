/*
 * Parsed root of a form definition: its sections, its model id and whether it is a specific form.
 * BasicForm.buildForm treats id -1 as having no model and id 6 as carrying session attachments.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FormRoot {
    @JsonField
    private List<FormSection> sections;
    @JsonField
    private int formId;
    @JsonField
    private boolean specificForm;

    public int getFormId() {
        return formId;
    }

    public List<FormSection> getSections() {
        return sections;
    }

    public boolean isSpecificForm() {
        return specificForm;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public void setSections(List<FormSection> sections) {
        this.sections = sections;
    }

    public void setSpecificForm(boolean specificForm) {
        this.specificForm = specificForm;
    }
}
