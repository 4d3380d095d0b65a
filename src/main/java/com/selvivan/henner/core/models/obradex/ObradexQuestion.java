/*
 * Plain holder for eight properties with getters and setters that
 * ObradexQuestion$$JsonObjectMapper fills from JSON and writes back.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import d.e.a.a.converters.LocalDateConverter;

import org.joda.time.LocalDate;

/**
 * POJO hosting an obraDex question.
 */

@JsonObject
public class ObradexQuestion {

    /**
     * Kept as text, so a numeric "identifiantQuestion" arrives in its string form.
     */
    @JsonField
    private String questionId;
    /**
     * Mapped under "typeInformationComplementaire" only through WidgetType.WidgetTypeConverter,
     * and stays null when that key is absent.
     */
    @JsonField(typeConverter = WidgetType.WidgetTypeConverter.class)
    private WidgetType type;
    @JsonField
    private String preQuestion;
    @JsonField
    private String preQuestionAnswer;
    /**
     * Filled from the "libelleFichier" key. It is false when the key is absent and is always
     * written back.
     */
    @JsonField
    private boolean fileAttached;
    /**
     * This is a String here, while ObradexInitializationQuestion maps the same "sousQuestion"
     * key to an int.
     */
    @JsonField
    private String subQuestion;
    /**
     * A Joda LocalDate, so it holds no time of day. It is read and written under "reponseDate" by
     * LocalDateConverter.
     */
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate answerDate;
    @JsonField
    private String textAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public String getPreQuestion() {
        return preQuestion;
    }

    public LocalDate getAnswerDate() {
        return answerDate;
    }

    public String getSubQuestion() {
        return subQuestion;
    }

    public String getTextAnswer() {
        return textAnswer;
    }

    public String getPreQuestionAnswer() {
        return preQuestionAnswer;
    }

    public WidgetType getType() {
        return type;
    }

    /**
     * The mapper reads this getter when writing "libelleFichier".
     */
    public boolean isFileAttached() {
        return fileAttached;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setFileAttached(boolean fileAttached) {
        this.fileAttached = fileAttached;
    }

    public void setPreQuestion(String preQuestion) {
        this.preQuestion = preQuestion;
    }

    public void setAnswerDate(LocalDate answerDate) {
        this.answerDate = answerDate;
    }

    public void setSubQuestion(String subQuestion) {
        this.subQuestion = subQuestion;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }

    public void setPreQuestionAnswer(String preQuestionAnswer) {
        this.preQuestionAnswer = preQuestionAnswer;
    }

    public void setType(WidgetType type) {
        this.type = type;
    }
}
