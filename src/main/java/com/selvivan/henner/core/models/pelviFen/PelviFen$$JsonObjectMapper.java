/*
 * Converts PelviFen objects to and from JSON with Jackson's streaming parser and generator, using
 * French keys such as identifiant, nom and services. parse walks the top-level object one key at a
 * time and passes each value to parseField, which calls the matching setter. The nested
 * coordonnees value is read and written by the PelviFenCoordinates mapper held in a static field.
 * serialize writes the same keys back and leaves out null strings, null coordinates and a null
 * services array.
 */
package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the French JSON keys to PelviFen fields. pinned has no key and is neither read nor
 * written.
 */
public final class PelviFen$$JsonObjectMapper extends JsonMapper<PelviFen> {
  private static final JsonMapper<PelviFenCoordinates> NETWORK_CARE_COORDINATES_MAPPER = LoganSquare.mapperFor(PelviFenCoordinates.class);

  @Override
  public PelviFen parse(JsonParser jsonParser) throws IOException {
    PelviFen instance = new PelviFen();
    // A parser that is not yet on a token is advanced once. This lets the method work both on a
    // fresh parser and on a nested value whose START_OBJECT is already current.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and gives null instead of
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField does not read values for keys it does not know. skipChildren then jumps past an
      // object or array value so the loop resumes at the next key, and it does nothing after a
      // scalar or an already consumed array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PelviFen instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeCategorie".equals(fieldName)) {
      instance.setCategoryCode(jsonParser.getValueAsString(null));
    } else if ("codeGroupeCategorie".equals(fieldName)) {
      instance.setCategoryGroupCode(jsonParser.getValueAsString(null));
    } else if ("coordonnees".equals(fieldName)) {
      instance.setCoordinates(NETWORK_CARE_COORDINATES_MAPPER.parse(jsonParser));
    } else if ("identifiant".equals(fieldName)) {
      // A value Jackson cannot convert to a long gives 0.
      instance.setIdentifier(jsonParser.getValueAsLong());
    } else if ("libelleCategorie".equals(fieldName)) {
      instance.setCategoryLabel(jsonParser.getValueAsString(null));
    } else if ("libelleGroupeCategorie".equals(fieldName)) {
      instance.setCategoryGroupLabel(jsonParser.getValueAsString(null));
    } else if ("nom".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("services".equals(fieldName)) {
      // An empty array or a non-array value reaches setServices as zero elements or null, and
      // setServices then leaves services unchanged (null on a fresh instance). So "services": []
      // parses the same as a missing key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken()  != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        String[] collection = new String[collection1.size()];
        for (int i = 0; i < collection.length; i++) {
          collection[i] = collection1.get(i);
        }
        instance.setServices(collection);
      } else {
        instance.setServices((String[])null);
      }
    }
  }

  @Override
  public void serialize(PelviFen object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCategoryCode() != null) {
      jsonGenerator.writeStringField("codeCategorie", object.getCategoryCode());
    }

    if (object.getCategoryGroupCode() != null) {
      jsonGenerator.writeStringField("codeGroupeCategorie", object.getCategoryGroupCode());
    }

    if (object.getCoordinates() != null) {
      jsonGenerator.writeFieldName("coordonnees");
      NETWORK_CARE_COORDINATES_MAPPER.serialize(object.getCoordinates(), jsonGenerator, true);
    }

    // identifier is a primitive long, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("identifiant", object.getIdentifier());

    if (object.getCategoryLabel() != null) {
      jsonGenerator.writeStringField("libelleCategorie", object.getCategoryLabel());
    }

    if (object.getCategoryGroupLabel() != null) {
      jsonGenerator.writeStringField("libelleGroupeCategorie", object.getCategoryGroupLabel());
    }

    if (object.getName() != null) {
      jsonGenerator.writeStringField("nom", object.getName());
    }

    String[] lslocalServices = object.getServices();
    if (lslocalServices != null) {
      jsonGenerator.writeFieldName("services");
      jsonGenerator.writeStartArray();
      for (String element : lslocalServices) {
        // Null entries are dropped, so services {"a", null, "b"} is written as ["a","b"] and reads
        // back with two elements.
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
