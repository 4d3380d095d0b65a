package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;

import d.f.a.a.JsonGenerator;
import d.f.a.a.JsonParser;
import d.f.a.a.JsonToken;

import java.io.IOException;

public final class PelviFenCoordinates$$JsonObjectMapper extends JsonMapper<PelviFenCoordinates> {
  private static final JsonMapper<PostalAndMobileDetails> parentObjectMapper = LoganSquare.mapperFor(PostalAndMobileDetails.class);

  @Override
  public PelviFenCoordinates parse(JsonParser jsonParser) throws IOException {
    PelviFenCoordinates instance = new PelviFenCoordinates();
    if (jsonParser.g() == null) {
      jsonParser.W();
    }
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }

  @Override
  public void parseField(PelviFenCoordinates instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is "distanceEnKm", not the field name.
    if ("distanceEnKm".equals(fieldName)) {
      instance.setDistanceInKm(jsonParser.s());
    } else if ("latitude".equals(fieldName)) {
      instance.setLatitude(jsonParser.s());
    } else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.s());
    } else {
      // Any other key goes to the PostalAndMobileDetails mapper, which fills the inherited fields
      // on this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PelviFenCoordinates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }


    // Doubles are always written, so an unset distance or position appears as 0.0.
    jsonGenerator.q("distanceEnKm", object.getDistanceInKm());


    jsonGenerator.q("latitude", object.getLatitude());


    jsonGenerator.q("longitude", object.getLongitude());

    // false keeps the inherited fields inside this object instead of opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
