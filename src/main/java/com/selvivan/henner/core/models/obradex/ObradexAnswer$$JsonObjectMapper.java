/*
 * Converts ObradexAnswer to and from JSON. parse goes through the object's keys and sends each
 * value to parseField, which sets one field per key. The date goes through LOCAL_DATE_CONVERTER
 * and the file through ATTACHMENT_MAPPER, and serialize uses the same two helpers when writing.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.messaging.Attachment;
import d.e.a.a.converters.LocalDateConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.joda.time.LocalDate;

/**
 * Maps keys such as "identifiantQuestion" and "reponseFichier" onto ObradexAnswer; keys not
 * listed in parseField are ignored.
 */
public final class ObradexAnswer$$JsonObjectMapper extends JsonMapper<ObradexAnswer> {
  /**
   * Both helpers are static, created once and shared by every call to this mapper.
   */
  protected static final LocalDateConverter LOCAL_DATE_CONVERTER = new LocalDateConverter();

  private static final JsonMapper<Attachment> ATTACHMENT_MAPPER = LoganSquare.mapperFor(Attachment.class);

  @Override
  public ObradexAnswer parse(JsonParser jsonParser) throws IOException {
    ObradexAnswer instance = new ObradexAnswer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren skips any object or array value that parseField did not read, so the loop
      // resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ObradexAnswer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identifiantQuestion".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot convert, so an unreadable id ends up the same
      // as a missing one.
      instance.setQuestionId(jsonParser.getValueAsInt());
    }
    else if ("reponseDate".equals(fieldName)) {
      instance.setAnswerDate((LocalDate) LOCAL_DATE_CONVERTER.parse(jsonParser));
    }
    else if ("reponseFichier".equals(fieldName)) {
      instance.setAnswerFile(ATTACHMENT_MAPPER.parse(jsonParser));
    }
    else if ("reponseOuiNon".equals(fieldName)) {
      // A JSON null, or a value that cannot be converted, reads as false.
      instance.setAnswerYesNo(jsonParser.getValueAsBoolean());
    }
    else if ("reponsePrecision".equals(fieldName)) {
      // The null default keeps a JSON null as null rather than turning it into text.
      instance.setAnswerPrecision(jsonParser.getValueAsString(null));
    }
    else if ("reponseQuestion".equals(fieldName)) {
      instance.setAnswerQuestionId(jsonParser.getValueAsInt());
    }
    else if ("reponseTexte".equals(fieldName)) {
      instance.setAnswerText(jsonParser.getValueAsString(null));
    }
    else if ("typePrecision".equals(fieldName)) {
      instance.setPrecisionType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ObradexAnswer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // identifiantQuestion, reponseOuiNon and reponseQuestion are primitives and are always
    // written, as 0, false and 0 for a fresh instance; the other keys appear only when non-null.
    jsonGenerator.writeNumberField("identifiantQuestion", object.getQuestionId());

    // The date reaches the converter without a null check, so how a null date is written is up to
    // LocalDateConverter.
    LOCAL_DATE_CONVERTER.serialize(object.getAnswerDate(), "reponseDate", true, jsonGenerator);

    if (object.getAnswerFile() != null) {
      jsonGenerator.writeFieldName("reponseFichier");
      // Passing true makes the attachment mapper write its own braces, so its fields nest under
      // the key written just above.
      ATTACHMENT_MAPPER.serialize(object.getAnswerFile(), jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("reponseOuiNon", object.isAnswerYesNo());

    if (object.getAnswerPrecision() != null) {
      jsonGenerator.writeStringField("reponsePrecision", object.getAnswerPrecision());
    }


    jsonGenerator.writeNumberField("reponseQuestion", object.getAnswerQuestionId());

    if (object.getAnswerText() != null) {
      jsonGenerator.writeStringField("reponseTexte", object.getAnswerText());
    }


    if (object.getPrecisionType() != null) {
      jsonGenerator.writeStringField("typePrecision", object.getPrecisionType());
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
