/*
 * Holds one answer to a question: the question id, a yes/no value, a date, free text, an attached
 * file, a precision text with its type, and a second id read from "reponseQuestion". Values pass
 * through ObradexAnswer$$JsonObjectMapper, and the explicit names on the two int fields match the
 * keys that mapper uses.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.messaging.Attachment;
import d.e.a.a.converters.LocalDateConverter;

import org.joda.time.LocalDate;

@JsonObject
public class ObradexAnswer {

    /**
     * Read from "identifiantQuestion"; 0 when the key is missing or cannot be read as a number.
     */
    @JsonField(name = "identifiantQuestion")
    private int questionId;

    @JsonField
    private String precisionType;

    /**
     * A primitive, so a missing or null "reponseOuiNon" cannot be told apart from false.
     */
    @JsonField
    private boolean answerYesNo;

    /**
     * Converted by LocalDateConverter under "reponseDate"; stays null when the key is absent.
     */
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate answerDate;

    @JsonField
    private String answerText;

    /**
     * A nested object under "reponseFichier", handled by the Attachment mapper and left out of the
     * output when null.
     */
    @JsonField
    private Attachment answerFile;

    @JsonField
    private String answerPrecision;

    /**
     * Separate from questionId: this value comes from "reponseQuestion", and it too is 0 when the
     * key is missing.
     */
    @JsonField(name = "reponseQuestion")
    private int answerQuestionId;

    public int getQuestionId() {
        return questionId;
    }

    public LocalDate getAnswerDate() {
        return answerDate;
    }

    public Attachment getAnswerFile() {
        return answerFile;
    }

    public String getAnswerPrecision() {
        return answerPrecision;
    }

    public int getAnswerQuestionId() {
        return answerQuestionId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getPrecisionType() {
        return precisionType;
    }

    public boolean isAnswerYesNo() {
        return answerYesNo;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setAnswerDate(LocalDate answerDate) {
        this.answerDate = answerDate;
    }

    public void setAnswerFile(Attachment answerFile) {
        this.answerFile = answerFile;
    }

    public void setAnswerYesNo(boolean answerYesNo) {
        this.answerYesNo = answerYesNo;
    }

    public void setAnswerPrecision(String answerPrecision) {
        this.answerPrecision = answerPrecision;
    }

    public void setAnswerQuestionId(int answerQuestionId) {
        this.answerQuestionId = answerQuestionId;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setPrecisionType(String precisionType) {
        this.precisionType = precisionType;
    }
}
