/*
 * Converts between JSON and AskTemporaryPasswordResponse. parse reads one object and passes each
 * field to parseField, which fills nom and prenom as strings and delegates
 * modesTransmissionPossibles to the shared TransmissionModeMapConverter. serialize writes nom and
 * prenom from the getters and hands the map, together with its field name, to the converter.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.selvivan.henner.core.utils.converters.TransmissionModeMapConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AskTemporaryPasswordResponse$$JsonObjectMapper extends JsonMapper<AskTemporaryPasswordResponse> {
  /**
   * A single converter instance that every parse and serialize call of this mapper uses.
   */
  protected static final TransmissionModeMapConverter TRANSMISSION_MODE_MAP_CONVERTER = new TransmissionModeMapConverter();

  @Override
  public AskTemporaryPasswordResponse parse(JsonParser jsonParser) throws IOException {
    AskTemporaryPasswordResponse instance = new AskTemporaryPasswordResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null, not an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested value that parseField did not consume, such as an unknown
      // field holding an object; otherwise it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AskTemporaryPasswordResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("modesTransmissionPossibles".equals(fieldName)) {
      instance.setTransmissionModes(TRANSMISSION_MODE_MAP_CONVERTER.parse(jsonParser));
    } else if ("nom".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("prenom".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AskTemporaryPasswordResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike nom and prenom, there is no null check here. The converter receives the field name
    // and decides what to write, including when the map is null.
    TRANSMISSION_MODE_MAP_CONVERTER.serialize(object.getTransmissionModes(), "modesTransmissionPossibles", true, jsonGenerator);
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("nom", object.getLastName());
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("prenom", object.getFirstName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
