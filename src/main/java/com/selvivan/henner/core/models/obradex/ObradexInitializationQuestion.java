/*
 * Plain holder for seven properties with getters and setters, filled from JSON and written back by
 * ObradexInitializationQuestion$$JsonObjectMapper.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * POJO representing an obraDex initialization question.
 */

@JsonObject
public class ObradexInitializationQuestion {

    /**
     * An int cannot be null, so this is 0 when the JSON lacks "identifiant".
     */
    @JsonField
    private int identifier;
    @JsonField
    private String label;
    /**
     * Read from "rang". Like the other int fields, it is 0 when absent and is always written back.
     */
    @JsonField
    private int rank;
    @JsonField
    private String precision;
    @JsonField
    private String attachment;
    /**
     * Converted only through FieldType.FieldTypeConverter under "typeReponseAttendu", and stays
     * null when that key is absent.
     */
    @JsonField(typeConverter = FieldType.FieldTypeConverter.class)
    private FieldType expectedResponseType;
    /**
     * This is an int here, while ObradexQuestion keeps its "sousQuestion" as a String.
     */
    @JsonField
    private int subQuestion;

    public int getIdentifier() {
        return identifier;
    }

    public String getLabel() {
        return label;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getPrecision() {
        return precision;
    }

    public int getRank() {
        return rank;
    }

    public int getSubQuestion() {
        return subQuestion;
    }

    public FieldType getExpectedResponseType() {
        return expectedResponseType;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSubQuestion(int subQuestion) {
        this.subQuestion = subQuestion;
    }

    public void setExpectedResponseType(FieldType expectedResponseType) {
        this.expectedResponseType = expectedResponseType;
    }
}
