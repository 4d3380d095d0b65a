package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.f.a.a.JsonGenerator;
import d.f.a.a.JsonParser;
import d.f.a.a.JsonToken;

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
      // parseField leaves the instance unchanged for keys it has no branch for.
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }

  @Override
  public void parseField(PelviFen instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeCategorie".equals(fieldName)) {
      instance.setCategoryCode(jsonParser.J(null));
    } else if ("codeGroupeCategorie".equals(fieldName)) {
      instance.setCategoryGroupCode(jsonParser.J(null));
    } else if ("coordonnees".equals(fieldName)) {
      instance.setCoordinates(NETWORK_CARE_COORDINATES_MAPPER.parse(jsonParser));
    } else if ("identifiant".equals(fieldName)) {
      instance.setIdentifier(jsonParser.E());
    } else if ("libelleCategorie".equals(fieldName)) {
      instance.setCategoryLabel(jsonParser.J(null));
    } else if ("libelleGroupeCategorie".equals(fieldName)) {
      instance.setCategoryGroupLabel(jsonParser.J(null));
    } else if ("nom".equals(fieldName)) {
      instance.setName(jsonParser.J(null));
    } else if ("services".equals(fieldName)) {
      // Only an array sets services. Any other value passes null, which setServices ignores, as it
      // ignores an empty array, so services stays null on a fresh instance. A duplicate key can
      // replace an earlier list but never clear it.
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.W()  != JsonToken.END_ARRAY) {
          String item1 = jsonParser.J(null);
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
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    // Null strings and null coordinates are omitted rather than written as JSON null. The
    // identifier is always written, 0 included.
    if (object.getCategoryCode() != null) {
      jsonGenerator.R("codeCategorie", object.getCategoryCode());
    }

    if (object.getCategoryGroupCode() != null) {
      jsonGenerator.R("codeGroupeCategorie", object.getCategoryGroupCode());
    }

    if (object.getCoordinates() != null) {
      jsonGenerator.h("coordonnees");
      // Passing true writes the coordinates as their own nested object.
      NETWORK_CARE_COORDINATES_MAPPER.serialize(object.getCoordinates(), jsonGenerator, true);
    }

    jsonGenerator.z("identifiant", object.getIdentifier());

    if (object.getCategoryLabel() != null) {
      jsonGenerator.R("libelleCategorie", object.getCategoryLabel());
    }

    if (object.getCategoryGroupLabel() != null) {
      jsonGenerator.R("libelleGroupeCategorie", object.getCategoryGroupLabel());
    }

    if (object.getName() != null) {
      jsonGenerator.R("nom", object.getName());
    }

    // getServices returns a copy. Null elements are skipped, so ["a", null] is written as ["a"]
    // and reads back with one element.
    String[] lslocalServices = object.getServices();
    if (lslocalServices != null) {
      jsonGenerator.h("services");
      jsonGenerator.E();
      for (String element : lslocalServices) {
        if (element != null) {
          jsonGenerator.J(element);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
