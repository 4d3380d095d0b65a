/*
 * Converts a Beneficiary to and from JSON using the streaming Jackson parser and generator that
 * LoganSquare passes in. parse checks that the input starts an object, then walks its fields and
 * hands each name and value token to parseField. parseField matches the French JSON key and calls
 * the matching setter, delegating nested objects, lists and dates to the mappers and converters
 * held in the static fields. serialize writes the same keys back in alphabetical key order,
 * leaving out null strings, objects and lists but always writing the four boolean properties. The
 * only state shared between calls is those static mappers and converters.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.Contract;
import d.e.a.a.converters.LocalDateTimeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// LoganSquare finds this mapper through its class name.
public final class Beneficiary$$JsonObjectMapper extends JsonMapper<Beneficiary> {

  /**
   * Converter instances shared by every call; they turn the relationship code and the date fields
   * into FamilyRelation and LocalDateTime values and back.
   */
  protected static final FamilyRelation.FamilyRelationConverter familyRelationConverter = new FamilyRelation.FamilyRelationConverter();
  protected static final LocalDateTimeConverter dateTimeConverter = new LocalDateTimeConverter();
  /**
   * Nested-type mappers are looked up from LoganSquare once, when this class is initialised, and
   * reused for every parse and serialize call, including each element of the contracts and
   * products arrays.
   */
  private static final JsonMapper<BankAccountDetails> bankAccountDetailsMapper = LoganSquare.mapperFor(BankAccountDetails.class);
  private static final JsonMapper<SocialWelfare> socialWelfareMapper = LoganSquare.mapperFor(SocialWelfare.class);
  private static final JsonMapper<Product> productMapper = LoganSquare.mapperFor(Product.class);
  private static final JsonMapper<Contract> contractMapper = LoganSquare.mapperFor(Contract.class);
  private static final JsonMapper<CountTransmissionMode> countTransmissionModeMapper = LoganSquare.mapperFor(CountTransmissionMode.class);
  private static final JsonMapper<PostalAndMobileDetails> postalAndMobileMapper = LoganSquare.mapperFor(PostalAndMobileDetails.class);

  /**
   * Reads one JSON object into a new Beneficiary, or returns null when the current value is not an
   * object.
   */
  @Override public Beneficiary parse(final JsonParser jsonParser) throws IOException {
    Beneficiary instance = new Beneficiary();
    // At the top of a document the parser has not read a token yet, so it is advanced once. When a
    // caller has already moved onto the value, as the array loops here do for their elements, the
    // token is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and the result is null,
    // not an empty Beneficiary.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it. The loop
    // stops at this object's own END_OBJECT because each value, known or skipped, is consumed
    // before the next name is read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key leaves a nested object or array unread, and this skips it so the next token
      // is again a field name. After the contracts and products arrays the parser already sits on
      // END_ARRAY, where skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Expects the parser on the value token of fieldName. Keys not listed here are ignored, so the
   * Beneficiary keeps its default value for them.
   */
  @Override public void parseField(Beneficiary instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeCivilite".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or for an object or array value, so a
      // wrongly typed field clears the property instead of failing.
      instance.setCivility(jsonParser.getValueAsString(null));
    } else if ("codeEtatTeletransmission".equals(fieldName)) {
      instance.setTeletransmissionStateCode(jsonParser.getValueAsString(null));
    } else if ("codeLienParente".equals(fieldName)) {
      // The converter reads the current value itself; how it handles unknown codes is defined in
      // FamilyRelation.
      instance.setRelationship(familyRelationConverter.parse(jsonParser));
    } else if ("contracts".equals(fieldName)) {
      // Only a real array builds a list. Any other value, such as null, sets contracts to null,
      // which getContracts later reports as an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Contract> lst = new ArrayList<>();
        // Each element is parsed in place by the contract mapper, and nextToken moves to the next
        // element or to the closing bracket. For example, [{...},{...}] gives a two-element list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lst.add(contractMapper.parse(jsonParser));
        }
        instance.setContracts(lst);
      } else {
        instance.setContracts(null);
      }
    } else if ("contratComplementaire".equals(fieldName)) {
      // Jackson's getValueAsBoolean() returns false when the value can't be read as a boolean, so
      // a JSON null, for example, gives the same false as an absent key.
      instance.setSupplementaryContract(jsonParser.getValueAsBoolean());
    } else if ("contratSurcomplementaire".equals(fieldName)) {
      instance.setOversupplementaryContract(jsonParser.getValueAsBoolean());
    } else if ("coordonneesBancaires".equals(fieldName)) {
      instance.setBankAccount(bankAccountDetailsMapper.parse(jsonParser));
    } else if ("coordonneesPostalesEtMobiles".equals(fieldName)) {
      instance.setPostalAndMobile(postalAndMobileMapper.parse(jsonParser));
    } else if ("dateDebutCouvertureComplementaire".equals(fieldName)) {
      // All date keys share one LocalDateTimeConverter, so they are all read with the same rules.
      instance.setSupplementaryCoverageStart(dateTimeConverter.parse(jsonParser));
    } else if ("dateDebutCouvertureSurcomplementaire".equals(fieldName)) {
      instance.setOversupplementaryCoverageStart(dateTimeConverter.parse(jsonParser));
    } else if ("dateExpiration".equals(fieldName)) {
      instance.setExpirationDate(dateTimeConverter.parse(jsonParser));
    } else if ("dateFinCouvertureComplementaire".equals(fieldName)) {
      instance.setSupplementaryCoverageEnd(dateTimeConverter.parse(jsonParser));
    } else if ("dateFinCouvertureSurcomplementaire".equals(fieldName)) {
      instance.setOversupplementaryCoverageEnd(dateTimeConverter.parse(jsonParser));
    } else if ("dateNaissance".equals(fieldName)) {
      instance.setBirthDate(dateTimeConverter.parse(jsonParser));
    } else if ("donneesSecuriteSociale".equals(fieldName)) {
      instance.setSocialWelfare(socialWelfareMapper.parse(jsonParser));
    } else if ("droitTPH".equals(fieldName)) {
      instance.setTphRight(jsonParser.getValueAsBoolean());
    } else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("enteteLibellePaysResidenceOuExpatriation".equals(fieldName)) {
      instance.setHeaderLabel(jsonParser.getValueAsString(null));
    } else if ("identifiant".equals(fieldName)) {
      instance.setIdentifier(jsonParser.getValueAsString(null));
    } else if ("indicateurSaisieICD".equals(fieldName)) {
      instance.setIcdInputIndicator(jsonParser.getValueAsBoolean());
    } else if ("libelleCivilite".equals(fieldName)) {
      instance.setCivilityLabel(jsonParser.getValueAsString(null));
    } else if ("libelleEtatTeletransmission".equals(fieldName)) {
      instance.setTeletransmissionStateLabel(jsonParser.getValueAsString(null));
    } else if ("libellePaysOrigine".equals(fieldName)) {
      instance.setOriginCountryLabel(jsonParser.getValueAsString(null));
    } else if ("libellePaysResidence".equals(fieldName)) {
      instance.setResidenceCountryLabel(jsonParser.getValueAsString(null));
    } else if ("libellePaysResidenceOuExpatriation".equals(fieldName)) {
      instance.setResidenceOrExpatriationLabel(jsonParser.getValueAsString(null));
    } else if ("modesReceptionDecomptes".equals(fieldName)) {
      // This key holds one nested object, not an array, and is read with a single mapper call.
      instance.setCountTransmissionMode(countTransmissionModeMapper.parse(jsonParser));
    } else if ("nni".equals(fieldName)) {
      instance.setNni(jsonParser.getValueAsString(null));
    } else if ("nom".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("nomPrenomConcatene".equals(fieldName)) {
      instance.setFullName(jsonParser.getValueAsString(null));
    } else if ("prenom".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("produits".equals(fieldName)) {
      // Same array rule as contracts: a non-array value leaves products null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Product> lst = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lst.add(productMapper.parse(jsonParser));
        }
        instance.setProducts(lst);
      } else {
        instance.setProducts(null);
      }
    } else if ("telephone".equals(fieldName)) {
      instance.setTelephone(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Writes every property under its JSON key. writeStartAndEnd is false when an enclosing writer
   * has already opened the object and only wants the fields.
   */
  @Override public void serialize(final Beneficiary beneficiary, final JsonGenerator jsonGenerator, final boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out rather than written as JSON null, so parsing the output leaves
    // those properties at their default null.
    if (beneficiary.getCivility() != null) {
      jsonGenerator.writeStringField("codeCivilite", beneficiary.getCivility());
    }
    if (beneficiary.getTeletransmissionStateCode() != null) {
      jsonGenerator.writeStringField("codeEtatTeletransmission", beneficiary.getTeletransmissionStateCode());
    }
    // The converter writes both the key and the value, so null handling for the relationship is
    // left to it.
    familyRelationConverter.serialize(beneficiary.getRelationship(), "codeLienParente", true, jsonGenerator);
    List<Contract> lstContracts = beneficiary.getContracts();
    // A null list writes nothing, while an empty list writes "contracts": [].
    if (lstContracts != null) {
      jsonGenerator.writeFieldName("contracts");
      jsonGenerator.writeStartArray();
      for (Contract object : lstContracts) {
        // Null elements are dropped. For example, a list [a, null, b] is written as a two-element
        // array and comes back from parse with size 2.
        if (object != null) {
          contractMapper.serialize(object, jsonGenerator, true);
        }

      }
      jsonGenerator.writeEndArray();
    }

    // The four boolean properties are always written, so false values appear explicitly in the
    // output.
    jsonGenerator.writeBooleanField("contratComplementaire", beneficiary.getSupplementaryContract());

    jsonGenerator.writeBooleanField("contratSurcomplementaire", beneficiary.getOversupplementaryContract());

    if (beneficiary.getBankAccount() != null) {
      jsonGenerator.writeFieldName("coordonneesBancaires");
      bankAccountDetailsMapper.serialize(beneficiary.getBankAccount(), jsonGenerator, true);
    }

    if (beneficiary.getPostalAndMobile() != null) {
      jsonGenerator.writeFieldName("coordonneesPostalesEtMobiles");
      postalAndMobileMapper.serialize(beneficiary.getPostalAndMobile(), jsonGenerator, true);
    }

    // Each date is passed with its key to the shared converter, which decides how a null date is
    // written.
    dateTimeConverter.serialize(beneficiary.getSupplementaryCoverageStart(), "dateDebutCouvertureComplementaire", true, jsonGenerator);
    dateTimeConverter.serialize(beneficiary.getOversupplementaryCoverageStart(), "dateDebutCouvertureSurcomplementaire", true, jsonGenerator);
    dateTimeConverter.serialize(beneficiary.getExpirationDate(), "dateExpiration", true, jsonGenerator);
    dateTimeConverter.serialize(beneficiary.getSupplementaryCoverageEnd(), "dateFinCouvertureComplementaire", true, jsonGenerator);
    dateTimeConverter.serialize(beneficiary.getOversupplementaryCoverageEnd(), "dateFinCouvertureSurcomplementaire", true, jsonGenerator);
    dateTimeConverter.serialize(beneficiary.getBirthDate(), "dateNaissance", true, jsonGenerator);

    if (beneficiary.getSocialWelfare() != null) {
      jsonGenerator.writeFieldName("donneesSecuriteSociale");
      socialWelfareMapper.serialize(beneficiary.getSocialWelfare(), jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("droitTPH", beneficiary.getTphRight());

    if (beneficiary.getEmail() != null) {
      jsonGenerator.writeStringField("email", beneficiary.getEmail());
    }

    if (beneficiary.getHeaderLabel() != null) {
      jsonGenerator.writeStringField("enteteLibellePaysResidenceOuExpatriation", beneficiary.getHeaderLabel());
    }

    if (beneficiary.getIdentifier() != null) {
      jsonGenerator.writeStringField("identifiant", beneficiary.getIdentifier());
    }

    jsonGenerator.writeBooleanField("indicateurSaisieICD", beneficiary.getIcdInputIndicator());

    if (beneficiary.getCivilityLabel() != null) {
      jsonGenerator.writeStringField("libelleCivilite", beneficiary.getCivilityLabel());
    }
    if (beneficiary.getTeletransmissionStateLabel() != null) {
      jsonGenerator.writeStringField("libelleEtatTeletransmission", beneficiary.getTeletransmissionStateLabel());
    }
    if (beneficiary.getOriginCountryLabel() != null) {
      jsonGenerator.writeStringField("libellePaysOrigine", beneficiary.getOriginCountryLabel());
    }
    if (beneficiary.getResidenceCountryLabel() != null) {
      jsonGenerator.writeStringField("libellePaysResidence", beneficiary.getResidenceCountryLabel());
    }
    if (beneficiary.getResidenceOrExpatriationLabel() != null) {
      jsonGenerator.writeStringField("libellePaysResidenceOuExpatriation", beneficiary.getResidenceOrExpatriationLabel());
    }
    if (beneficiary.getCountTransmissionMode() != null) {
      jsonGenerator.writeFieldName("modesReceptionDecomptes");
      countTransmissionModeMapper.serialize(beneficiary.getCountTransmissionMode(), jsonGenerator, true);
    }
    if (beneficiary.getNni() != null) {
      jsonGenerator.writeStringField("nni", beneficiary.getNni());
    }
    if (beneficiary.getLastName() != null) {
      jsonGenerator.writeStringField("nom", beneficiary.getLastName());
    }
    if (beneficiary.getFullName() != null) {
      jsonGenerator.writeStringField("nomPrenomConcatene", beneficiary.getFullName());
    }
    if (beneficiary.getFirstName() != null) {
      jsonGenerator.writeStringField("prenom", beneficiary.getFirstName());
    }
    // Products follow the same rules as contracts: nothing is written for a null list, and null
    // elements are skipped.
    List<Product> listProducts = beneficiary.getProducts();
    if (listProducts != null) {
      jsonGenerator.writeFieldName("produits");
      jsonGenerator.writeStartArray();
      for (Product object : listProducts) {
        if (object != null) {
          productMapper.serialize(object, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (beneficiary.getTelephone() != null) {
      jsonGenerator.writeStringField("telephone", beneficiary.getTelephone());
    }

    // Closes the object only if this call opened it, which keeps the braces balanced in both
    // modes.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
