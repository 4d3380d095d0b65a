/*
 * Reads and writes one Obradex as a flat JSON object. parse loops over the keys and sends each
 * value to parseField, which picks one setter per key, with the creation date going through
 * LOCAL_DATE_TIME_CONVERTER. serialize writes the same keys back, in the same alphabetical order
 * as parseField checks them.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import d.e.a.a.converters.LocalDateTimeConverter;

import java.io.IOException;

import org.joda.time.LocalDateTime;

/**
 * Maps JSON keys such as "codeStatut" and "dateCreation" onto Obradex; keys not listed in
 * parseField are ignored.
 */
public final class Obradex$$JsonObjectMapper extends JsonMapper<Obradex> {
  /**
   * One converter instance is shared by every parse and serialize call on this mapper.
   */
  protected static final LocalDateTimeConverter LOCAL_DATE_TIME_CONVERTER = new LocalDateTimeConverter();

  @Override
  public Obradex parse(JsonParser jsonParser) throws IOException {
    Obradex instance = new Obradex();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null included, is skipped and makes parse return null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren skips any object or array that parseField did not read, such as one under an
      // unknown key, so the next loop step lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Obradex instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aDesDocuments".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null or a value it cannot convert, so null reads
      // like false; an absent key also leaves the primitive false.
      instance.setHasDocuments(jsonParser.getValueAsBoolean());
    }
    else if ("codeStatut".equals(fieldName)) {
      // The null default keeps a JSON null, or an object or array value, as null instead of an
      // empty string.
      instance.setStatusCode(jsonParser.getValueAsString(null));
    }
    else if ("dateCreation".equals(fieldName)) {
      instance.setCreationDate((LocalDateTime) LOCAL_DATE_TIME_CONVERTER.parse(jsonParser));
    }
    else if ("estEditable".equals(fieldName)) {
      instance.setEditable(jsonParser.getValueAsBoolean());
    }
    else if ("estSupprimable".equals(fieldName)) {
      instance.setDeletable(jsonParser.getValueAsBoolean());
    }
    else if ("identifiantDemande".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "42" to 42 and gives 0 for a value it
      // cannot read, such as "abc".
      instance.setRequestId(jsonParser.getValueAsInt());
    }
    else if ("libelleStatut".equals(fieldName)) {
      instance.setStatusLabel(jsonParser.getValueAsString(null));
    }
    else if ("nomDemande".equals(fieldName)) {
      instance.setRequestName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Obradex object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The three flags and the request id are primitives and are always written, so a fresh
    // instance still emits false, false, false and 0.
    jsonGenerator.writeBooleanField("aDesDocuments", object.hasDocuments());

    // Null strings are left out rather than written as JSON null.
    if (object.getStatusCode() != null) {
      jsonGenerator.writeStringField("codeStatut", object.getStatusCode());
    }


    // The date is not null-checked here: null or not, it goes with its key to the converter, which
    // decides what is written.
    LOCAL_DATE_TIME_CONVERTER.serialize(object.getCreationDate(), "dateCreation", true, jsonGenerator);

    jsonGenerator.writeBooleanField("estEditable", object.isEditable());

    jsonGenerator.writeBooleanField("estSupprimable", object.isDeletable());

    jsonGenerator.writeNumberField("identifiantDemande", object.getRequestId());

    if (object.getStatusLabel() != null) {
      jsonGenerator.writeStringField("libelleStatut", object.getStatusLabel());
    }


    if (object.getRequestName() != null) {
      jsonGenerator.writeStringField("nomDemande", object.getRequestName());
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
