/*
 * Converts DispatchedCares to and from JSON, mapping French wire keys to the model's setters and
 * getters. parse walks the object's keys and routes each to parseField, which reads strings, a
 * float total and a nested array of act families. Each array element goes through the ActFamily
 * mapper, so that mapper's rules apply to every element, including null for any non-object.
 * serialize writes the same keys back and leaves out null strings and a null list.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DispatchedCares$$JsonObjectMapper extends JsonMapper<DispatchedCares> {
  private static final JsonMapper<ActFamily> ACT_FAMILY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActFamily.class);

  @Override
  public DispatchedCares parse(JsonParser jsonParser) throws IOException {
    DispatchedCares modelClass = new DispatchedCares();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(modelClass, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return modelClass;
  }

  @Override
  public void parseField(DispatchedCares modelClass, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here fall through with no effect, and the parse loop's skipChildren then
    // passes over their value.
    if ("codeDevise".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value instead
      // of throwing.
      modelClass.setCurrencyCode(jsonParser.getValueAsString(null));
    } else if ("codeType".equals(fieldName)) {
      modelClass.setCodeType(jsonParser.getValueAsString(null));
    } else if ("famillesActes".equals(fieldName)) {
      // A value that is not an array, for example a JSON null, sets the list to null rather than
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ActFamily> collection1 = new ArrayList<ActFamily>();
        // Each nextToken positions the parser on an element's first token, and the element mapper
        // consumes it up to its END_OBJECT; a null element becomes a null entry in the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ActFamily object1 = ACT_FAMILY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object1);
        }
        modelClass.setActFamilies(collection1);
      } else {
        modelClass.setActFamilies(null);
      }
    } else if ("libelleType".equals(fieldName)) {
      modelClass.setTypeLabel(jsonParser.getValueAsString(null));
    } else if ("montantTotal".equals(fieldName)) {
      modelClass.setTotalAmount((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(DispatchedCares object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCurrencyCode() != null) {
      jsonGenerator.writeStringField("codeDevise", object.getCurrencyCode());
    }

    if (object.getCodeType() != null) {
      jsonGenerator.writeStringField("codeType", object.getCodeType());
    }

    List<ActFamily> lista = object.getActFamilies();
    if (lista != null) {
      jsonGenerator.writeFieldName("famillesActes");
      jsonGenerator.writeStartArray();

      for (ActFamily actFamily : lista) {
        // Null entries are dropped, so a list parsed from [null, {…}] is written back with one
        // element.
        if (actFamily != null) {
          ACT_FAMILY__JSONOBJECTMAPPER.serialize(actFamily, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.getTypeLabel() != null) {
      jsonGenerator.writeStringField("libelleType", object.getTypeLabel());
    }

    // Always written, even when 0, because a float has no null state.
    jsonGenerator.writeNumberField("montantTotal", object.getTotalAmount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
