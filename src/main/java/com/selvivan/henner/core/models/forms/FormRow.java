/*
 * Holds one form row read from JSON: its type, key, text id, four flags and list of FormContent
 * items, filled and read by the FormRow mapper in this package through the setters and getters.
 * getTranslation picks the text shown for the row. A non-empty translation wins; otherwise the
 * text_id is resolved through StringResources with a Context the caller supplies.
 */
package com.selvivan.henner.core.models.forms;

import android.content.Context;

import app.common.StringResources;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Form Row object
 */
@JsonObject
public class FormRow {

    @JsonField
    private String type;

    @JsonField
    private String key;

    /**
     * Stored under the JSON key "text_id". getTranslation passes it to StringResources when no
     * translation is set.
     */
    @JsonField(name = "text_id")
    private String textId;

    /**
     * All four boolean flags stay false when their key is missing from the JSON, because the
     * mapper sets them only when it meets the key.
     */
    @JsonField
    private boolean multiline;

    @JsonField
    private boolean mandatory;

    @JsonField
    private boolean checkAction;

    @JsonField
    private String checkDependsOn;

    /**
     * Null when the JSON has no "contents" key or its value is not an array; an empty array gives
     * an empty list.
     */
    @JsonField
    private List<FormContent> contents;

    @JsonField
    private String valueType;

    @JsonField
    private boolean hidden;

    /**
     * Row translation. This isn't a json field.
     */
    private String translation = "";

    public String getCheckDependsOn() {
        return checkDependsOn;
    }

    public List<FormContent> getContents() {
        return contents;
    }

    public String getKey() {
        return key;
    }

    /**
     * Return row translation if setted or a string resource corresponding to text_id.
     *
     * @param context context used to resolve the string resource
     * @return translation if setted or a string resource corresponding to text_id.
     */
    public String getTranslation(Context context) {
        // An empty translation means none is set, since the field starts as "". In that case a row
        // with a textId is resolved through StringResources, and a row with a null textId gets ""
        // without the context being used.
        if (!"".equals(translation)) {
            return translation;
        } else {
            return textId != null ? StringResources.getStringResource(context, textId) : "";
        }
    }

    public String getTextId() {
        return textId;
    }

    public String getType() {
        return type;
    }

    public String getValueType() {
        return valueType;
    }

    public boolean isCheckAction() {
        return checkAction;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public void setCheckAction(boolean checkAction) {
        this.checkAction = checkAction;
    }

    public void setCheckDependsOn(String checkDependsOn) {
        this.checkDependsOn = checkDependsOn;
    }

    public void setContents(List<FormContent> formContents) {
        this.contents = formContents;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
