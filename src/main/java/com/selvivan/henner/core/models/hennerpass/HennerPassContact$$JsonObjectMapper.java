/*
 * Maps HennerPassContact to and from JSON by adding its own six keys to those of ManagementUnit.
 * Parsing handles this class's keys and passes every other key to the ManagementUnit mapper, which
 * fills the same instance. Serializing writes this class's fields first, then lets that mapper
 * append its fields inside the same object. Both parts therefore share one flat JSON object rather
 * than a nested one.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HennerPassContact$$JsonObjectMapper extends JsonMapper<HennerPassContact> {

  /**
   * Looked up once when the class loads and shared by all calls; it handles the inherited
   * ManagementUnit fields.
   */
  private static final JsonMapper<com.selvivan.henner.core.models.contract.ManagementUnit> parentObjectMapper = LoganSquare.mapperFor(com.selvivan.henner.core.models.contract.ManagementUnit.class);

  @Override
  public HennerPassContact parse(JsonParser jsonParser) throws IOException {
    HennerPassContact instance = new HennerPassContact();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null.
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
  public void parseField(HennerPassContact instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("estReseauHealix".equals(fieldName)) {
      // getValueAsBoolean yields false for null or for a value it cannot convert, so a null
      // estReseauHealix reads as false.
      instance.setReseauHealix(jsonParser.getValueAsBoolean());
    } else if ("libelle1".equals(fieldName)) {
      instance.setLibelle1(jsonParser.getValueAsString(null));
    } else if ("libelle2".equals(fieldName)) {
      instance.setLibelle2(jsonParser.getValueAsString(null));
    } else if ("logo".equals(fieldName)) {
      instance.setLogo(jsonParser.getValueAsString(null));
    } else if ("sousTitre".equals(fieldName)) {
      instance.setSubtitle(jsonParser.getValueAsString(null));
    } else if ("titre".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else {
      // Any key not matched above, including unknown ones, goes to the parent mapper, which fills
      // the inherited fields on this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HennerPassContact object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written even when false, unlike the string fields, which are left out when null.
    jsonGenerator.writeBooleanField("estReseauHealix", object.isReseauHealix());

    if (object.getLibelle1() != null) {
      jsonGenerator.writeStringField("libelle1", object.getLibelle1());
    }

    if (object.getLibelle2() != null) {
      jsonGenerator.writeStringField("libelle2", object.getLibelle2());
    }

    if (object.getLogo() != null) {
      jsonGenerator.writeStringField("logo", object.getLogo());
    }

    if (object.getSubtitle() != null) {
      jsonGenerator.writeStringField("sousTitre", object.getSubtitle());
    }

    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("titre", object.getTitle());
    }

    // Passing false stops the parent mapper from opening its own object, so the inherited fields
    // land inside the object this method opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
