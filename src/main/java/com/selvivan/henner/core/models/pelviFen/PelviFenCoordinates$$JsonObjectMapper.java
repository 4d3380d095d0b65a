/*
 * Converts PelviFenCoordinates to and from JSON. It reads and writes its own three numeric keys
 * and hands every other key to the mapper that LoganSquare returns for the parent class
 * PostalAndMobileDetails. parse follows the same steps as the PelviFen mapper: move to the opening
 * brace, return null for a non-object, then feed each key to parseField.
 */
package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PelviFenCoordinates$$JsonObjectMapper extends JsonMapper<PelviFenCoordinates> {
  private static final JsonMapper<PostalAndMobileDetails> parentObjectMapper = LoganSquare.mapperFor(PostalAndMobileDetails.class);

  @Override
  public PelviFenCoordinates parse(JsonParser jsonParser) throws IOException {
    PelviFenCoordinates instance = new PelviFenCoordinates();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PelviFenCoordinates instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("distanceEnKm".equals(fieldName)) {
      // getValueAsDouble gives 0.0 for a value Jackson cannot convert, such as a JSON null.
      instance.setDistanceInKm(jsonParser.getValueAsDouble());
    } else if ("latitude".equals(fieldName)) {
      instance.setLatitude(jsonParser.getValueAsDouble());
    } else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.getValueAsDouble());
    } else {
      // Keys that this class does not handle go to the parent mapper, which fills the inherited
      // fields on the same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PelviFenCoordinates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }


    // The three doubles are primitives and are always written, as 0.0 when they were never set.
    jsonGenerator.writeNumberField("distanceEnKm", object.getDistanceInKm());


    jsonGenerator.writeNumberField("latitude", object.getLatitude());


    jsonGenerator.writeNumberField("longitude", object.getLongitude());

    // false makes the parent mapper write its fields into this already open object instead of
    // starting a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
