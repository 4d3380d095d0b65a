/*
 * Reads and writes a ReferenceTable as one JSON object holding twelve arrays: five category arrays
 * of key-value items, six other arrays of key-value items, and one "pays" array of Country
 * objects. parse walks the keys and hands each value to parseField. parseField builds the
 * collection element by element with the matching element mapper and stores it through the table's
 * package-level setters and add methods. Category arrays are merged into the table's own sets,
 * while the other arrays replace a list field. serialize writes the five category arrays first and
 * the seven lists after, skipping null elements.
 */
package com.selvivan.henner.core.models.referenceTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ReferenceTable$$JsonObjectMapper extends JsonMapper<ReferenceTable> {
  /**
   * Element mapper for "pays" entries, so each country keeps its city list, currency code and
   * flag.
   */
  private static final JsonMapper<Country> COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Country.class);
  /**
   * Element mapper for every other array; each element is parsed and written as a plain
   * GenericKeyValueItem.
   */
  private static final JsonMapper<GenericKeyValueItem> COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(GenericKeyValueItem.class);

  @Override
  public ReferenceTable parse(JsonParser jsonParser) throws IOException {
    ReferenceTable instance = new ReferenceTable();
    // Advances a fresh parser to its first token; a parser that is already positioned is left
    // alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, for example a top-level array or null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of a key that parseField ignored, so an unknown nested object or array is
      // not read as keys of the table.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReferenceTable instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each category array is first collected into a HashSet and then merged into the table's
    // TreeSet, which reorders the items by label and keeps one item per label.
    if ("categoriesPartenairesReseauCarteBlanche".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<GenericKeyValueItem> collection141 = new HashSet<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item142;
          // The element mapper starts at the element's START_OBJECT and leaves the parser on its
          // END_OBJECT, so the next nextToken reaches the following element or END_ARRAY.
          item142 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection141.add(item142);
        }
        // The table's set is final and only grows, so if this key appeared twice in one object the
        // two arrays would be merged rather than the second replacing the first.
        instance.addCarteBlanche(collection141);
      } else {
        instance.addCarteBlanche(null);
      }
    } else if ("categoriesPartenairesReseauItelis".equals(fieldName)) {
      // Order in the JSON is not kept: two items labelled B and A are stored, and later written,
      // as A then B.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<GenericKeyValueItem> collection143 = new HashSet<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item144;
          item144 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection143.add(item144);
        }
        instance.addItelis(collection143);
      } else {
        instance.addItelis(null);
      }
    } else if ("categoriesPartenairesReseauResmed".equals(fieldName)) {
      // When two items share a label only one survives; TreeSet keeps the first it meets, so which
      // one stays follows the HashSet's iteration order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<GenericKeyValueItem> collection145 = new HashSet<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item146;
          item146 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection145.add(item146);
        }
        instance.addResmed(collection145);
      } else {
        instance.addResmed(null);
      }
    } else if ("categoriesPartenairesReseauViamedis".equals(fieldName)) {
      // Same collect-then-merge handling as the other category keys, feeding the set returned by
      // getCategoriesPartenairesReseauViamedis.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<GenericKeyValueItem> collection147 = new HashSet<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item148;
          item148 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection147.add(item148);
        }
        instance.addViamedis(collection147);
      } else {
        instance.addViamedis(null);
      }
    } else if ("categoriesPrestatairesHorsReseau".equals(fieldName)) {
      // Last category key; serialize writes its set fifth, before any list key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<GenericKeyValueItem> collection149 = new HashSet<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item150;
          item150 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection149.add(item150);
        }
        instance.addHorsReseau(collection149);
      } else {
        instance.addHorsReseau(null);
      }
    } else if ("civilites".equals(fieldName)) {
      // List keys, unlike categories, keep JSON order and duplicates, and the setter swaps in the
      // new list, so a repeated key keeps only its last array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GenericKeyValueItem> collection152 = new ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item153;
          item153 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection152.add(item153);
        }
        instance.setCivilites(collection152);
      } else {
        // A non-array value such as null sets the list to null, and serialize then omits the key.
        instance.setCivilites(null);
      }
    } else if ("devises".equals(fieldName)) {
      // This list is the one searched by findDeviseByCode and findDeviseByKey.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GenericKeyValueItem> collection154 = new ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item155;
          item155 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection154.add(item155);
        }
        instance.setDevises(collection154);
      } else {
        instance.setDevises(null);
      }
    } else if ("famillesActesSoins".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GenericKeyValueItem> collection156 = new ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item157;
          item157 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection156.add(item157);
        }
        instance.setFamillesActesSoins(collection156);
      } else {
        instance.setFamillesActesSoins(null);
      }
    } else if ("pays".equals(fieldName)) {
      // Elements go through the Country mapper, so keys such as villes and codeDevise are kept;
      // this list backs findCountryByCode and findCountryByKey.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Country> collection158 = new ArrayList<Country>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Country item159;
          item159 = COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRY__JSONOBJECTMAPPER.parse(jsonParser);
          // A null element becomes a null entry; serialize drops it, so an array of one object and
          // one null reads as two entries and writes back as one.
          collection158.add(item159);
        }
        instance.setPays(collection158);
      } else {
        instance.setPays(null);
      }
    } else if ("paysSepa".equals(fieldName)) {
      // Read with the generic item mapper, unlike the Country elements of "pays".
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GenericKeyValueItem> collection160 = new ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item161;
          item161 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection160.add(item161);
        }
        instance.setPaysSepa(collection160);
      } else {
        instance.setPaysSepa(null);
      }
    } else if ("pecHospitaliereRaisonsAdmission".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GenericKeyValueItem> collection162 = new ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item163;
          item163 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection162.add(item163);
        }
        instance.setPecHospitaliereRaisonsAdmission(collection162);
      } else {
        instance.setPecHospitaliereRaisonsAdmission(null);
      }
    } else if ("statutsDemandesRemboursement".equals(fieldName)) {
      // Last branch; a key matched by none of the branches falls through with no else and leaves
      // the instance unchanged.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GenericKeyValueItem> collection164 = new ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item165;
          item165 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection164.add(item165);
        }
        instance.setStatutsDemandesRemboursement(collection164);
      } else {
        instance.setStatutsDemandesRemboursement(null);
      }
    }
  }

  @Override
  public void serialize(ReferenceTable object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the arrays go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The category sets are final and never null, so these five arrays are always written, as []
    // when empty, in the TreeSet's label order.
    Set<GenericKeyValueItem> lslocal39 = object.getCategoriesPartenairesReseauCarteBlanche();
    if (lslocal39 != null) {
      jsonGenerator.writeFieldName("categoriesPartenairesReseauCarteBlanche");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal39) {
        if (_item != null) {
          // true gives each element its own braces inside the array.
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Set<GenericKeyValueItem> lslocal40 = object.getCategoriesPartenairesReseauItelis();
    if (lslocal40 != null) {
      jsonGenerator.writeFieldName("categoriesPartenairesReseauItelis");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal40) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Set<GenericKeyValueItem> lslocal41 = object.getCategoriesPartenairesReseauResmed();
    if (lslocal41 != null) {
      jsonGenerator.writeFieldName("categoriesPartenairesReseauResmed");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal41) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Set<GenericKeyValueItem> lslocal42 = object.getCategoriesPartenairesReseauViamedis();
    if (lslocal42 != null) {
      jsonGenerator.writeFieldName("categoriesPartenairesReseauViamedis");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal42) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Set<GenericKeyValueItem> lslocal43 = object.getCategoriesPrestatairesHorsReseau();
    if (lslocal43 != null) {
      jsonGenerator.writeFieldName("categoriesPrestatairesHorsReseau");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal43) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // List fields may be null; a null list leaves its key out entirely rather than writing null or
    // [].
    List<GenericKeyValueItem> lslocal44 = object.getCivilites();
    if (lslocal44 != null) {
      jsonGenerator.writeFieldName("civilites");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal44) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<GenericKeyValueItem> lslocal45 = object.getDevises();
    if (lslocal45 != null) {
      jsonGenerator.writeFieldName("devises");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal45) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<GenericKeyValueItem> lslocal46 = object.getFamillesActesSoins();
    if (lslocal46 != null) {
      jsonGenerator.writeFieldName("famillesActesSoins");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal46) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Country> lslocal47 = object.getPays();
    if (lslocal47 != null) {
      jsonGenerator.writeFieldName("pays");
      jsonGenerator.writeStartArray();
      for (Country _item : lslocal47) {
        if (_item != null) {
          // Each country is written through the Country mapper, so its parent keys follow its own
          // within the same braces.
          COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRY__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<GenericKeyValueItem> lslocal48 = object.getPaysSepa();
    if (lslocal48 != null) {
      jsonGenerator.writeFieldName("paysSepa");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal48) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<GenericKeyValueItem> lslocal49 = object.getPecHospitaliereRaisonsAdmission();
    if (lslocal49 != null) {
      jsonGenerator.writeFieldName("pecHospitaliereRaisonsAdmission");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal49) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written last; the key order of the output is fixed by this sequence, not by the order of the
    // input.
    List<GenericKeyValueItem> lslocal50 = object.getStatutsDemandesRemboursement();
    if (lslocal50 != null) {
      jsonGenerator.writeFieldName("statutsDemandesRemboursement");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem _item : lslocal50) {
        if (_item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
