/*
 * Converts BankAccountDetails to and from JSON using the LoganSquare mapper contract over a
 * Jackson streaming parser and generator. parse walks one JSON object key by key and hands each
 * key with its value token to parseField, which matches the key against a fixed set of wire names
 * and calls the matching setter. serialize writes the same names in the other direction: each
 * string property appears only when it is non-null, and the enZoneSepa flag is always written. The
 * wire names are the contract shared by both directions, so changing a key in one method but not
 * the other breaks round-tripping.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A wire key is not always the Java property name. For example, the key agence_adresseLigne1 feeds
 * setAgenceAdresseLigne1, so keys must be copied from here rather than derived from field names.
 */
public final class BankAccountDetails$$JsonObjectMapper extends JsonMapper<BankAccountDetails> {
  /**
   * Reads one object starting at the parser's current position and leaves the parser on that
   * object's closing END_OBJECT. It returns a new instance in which any property absent from the
   * input keeps its Java default (null string, false flag), or it returns null when the value at
   * that position is not an object.
   */
  public BankAccountDetails parse(JsonParser jsonParser) throws IOException {
    BankAccountDetails object = new BankAccountDetails();
    // A freshly created parser has no current token, so it is advanced once. When this is called
    // for a nested value, the caller has already moved onto START_OBJECT, so the advance must stay
    // conditional.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null, a string or an array, yields null. skipChildren
    // moves past a whole array so the caller's parser stays aligned, and does nothing for a
    // scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a FIELD_NAME token. An empty object {} reaches END_OBJECT on the first
    // nextToken, so the returned instance has every property unset.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, so parseField reads the value and not the name.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // When the value was an object or array that parseField did not consume, for example an
      // unknown key holding {"a":1}, this jumps to the matching end token so the next nextToken
      // lands on the following key. For a scalar value the position is left unchanged.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Dispatches on the exact, case-sensitive key; a duplicated key is applied twice, so the later
   * value wins, and an unmatched key has no effect. String properties use getValueAsString(null),
   * which gives the text of a string token and the textual form of a number or boolean (42 becomes
   * "42"). It gives null for JSON null or for an object or array value.
   */
  public void parseField(BankAccountDetails object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agenceLibellePays".equals(fieldName)) {
      object.setAgenceLibellePays(jsonParser.getValueAsString(null));
    } else if ("agence_adresseLigne1".equals(fieldName)) {
      object.setAgenceAdresseLigne1(jsonParser.getValueAsString(null));
    } else if ("agence_adresseLigne2".equals(fieldName)) {
      object.setAgenceAdresseLigne2(jsonParser.getValueAsString(null));
    } else if ("agence_adresseLigne3".equals(fieldName)) {
      object.setAgenceAdresseLigne3(jsonParser.getValueAsString(null));
    } else if ("agence_codePostal".equals(fieldName)) {
      object.setAgenceCodePostal(jsonParser.getValueAsString(null));
    } else if ("agence_pays".equals(fieldName)) {
      object.setAgencePays(jsonParser.getValueAsString(null));
    } else if ("agence_ville".equals(fieldName)) {
      object.setAgenceVille(jsonParser.getValueAsString(null));
    } else if ("banque_adresseLigne1".equals(fieldName)) {
      object.setBanqueAdresseLigne1(jsonParser.getValueAsString(null));
    } else if ("banque_adresseLigne2".equals(fieldName)) {
      object.setBanqueAdresseLigne2(jsonParser.getValueAsString(null));
    } else if ("banque_adresseLigne3".equals(fieldName)) {
      object.setBanqueAdresseLigne3(jsonParser.getValueAsString(null));
    } else if ("banque_codePostal".equals(fieldName)) {
      object.setBanqueCodePostal(jsonParser.getValueAsString(null));
    } else if ("banque_pays".equals(fieldName)) {
      object.setBanquePays(jsonParser.getValueAsString(null));
    } else if ("banque_ville".equals(fieldName)) {
      object.setBanqueVille(jsonParser.getValueAsString(null));
    } else if ("codeAgenceBancaire".equals(fieldName)) {
      object.setCodeAgenceBancaire(jsonParser.getValueAsString(null));
    } else if ("codeBic".equals(fieldName)) {
      object.setCodeBic(jsonParser.getValueAsString(null));
    } else if ("codePays".equals(fieldName)) {
      object.setCodePays(jsonParser.getValueAsString(null));
    } else if ("codeRoutageSecondaire".equals(fieldName)) {
      object.setCodeRoutageSecondaire(jsonParser.getValueAsString(null));
    } else if ("deviseReglement".equals(fieldName)) {
      object.setDeviseReglement(jsonParser.getValueAsString(null));
    } else if ("domiciliationBancaire".equals(fieldName)) {
      object.setDomiciliationBancaire(jsonParser.getValueAsString(null));
    } else if ("enZoneSepa".equals(fieldName)) {
      // This is the only non-string property. getValueAsBoolean gives true for a JSON true and
      // false for JSON null or for other values Jackson does not read as true, so a null flag on
      // the wire arrives as false.
      object.setEnZoneSepa(jsonParser.getValueAsBoolean());
    } else if ("iban".equals(fieldName)) {
      object.setIban(jsonParser.getValueAsString(null));
    } else if ("idPasseport".equals(fieldName)) {
      object.setIdPasseport(jsonParser.getValueAsString(null));
    } else if ("libelleCodeRoutageSecondaire".equals(fieldName)) {
      object.setLibelleCodeRoutageSecondaire(jsonParser.getValueAsString(null));
    } else if ("libelleDeviseReglement".equals(fieldName)) {
      object.setLibelleDeviseReglement(jsonParser.getValueAsString(null));
    } else if ("libellePays".equals(fieldName)) {
      object.setLibellePays(jsonParser.getValueAsString(null));
    } else if ("libelleTypeCompte".equals(fieldName)) {
      object.setLibelleTypeCompte(jsonParser.getValueAsString(null));
    } else if ("nomAgenceBancaire".equals(fieldName)) {
      object.setNomAgenceBancaire(jsonParser.getValueAsString(null));
    } else if ("numeroCompte".equals(fieldName)) {
      object.setNumeroCompte(jsonParser.getValueAsString(null));
    } else if ("telephone".equals(fieldName)) {
      object.setTelephone(jsonParser.getValueAsString(null));
    } else if ("titulaireCompte".equals(fieldName)) {
      object.setTitulaireCompte(jsonParser.getValueAsString(null));
    } else if ("typeCompte".equals(fieldName)) {
      object.setTypeCompte(jsonParser.getValueAsString(null));
    } else if ("valeurCodeRoutageSecondaire".equals(fieldName)) {
      object.setValeurCodeRoutageSecondaire(jsonParser.getValueAsString(null));
    } else if ("variable1".equals(fieldName)) {
      object.setVariable1(jsonParser.getValueAsString(null));
    } else if ("variable2".equals(fieldName)) {
      object.setVariable2(jsonParser.getValueAsString(null));
    } else if ("variable3".equals(fieldName)) {
      object.setVariable3(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Writes keys in a fixed order that differs from the Java field order. Passing writeStartAndEnd
   * as false lets a caller that has already opened an object emit only the key/value pairs into
   * it.
   */
  public void serialize(BankAccountDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string produces no key at all, so parsing the output leaves that property null again.
    // An empty string, as set by BankAccountDetails.reset, is written as "" and reads back as "".
    if (object.getAgenceLibellePays() != null) {
      jsonGenerator.writeStringField("agenceLibellePays", object.getAgenceLibellePays());
    }
    if (object.getAgenceAdresseLigne1() != null) {
      jsonGenerator.writeStringField("agence_adresseLigne1", object.getAgenceAdresseLigne1());
    }
    if (object.getAgenceAdresseLigne2() != null) {
      jsonGenerator.writeStringField("agence_adresseLigne2", object.getAgenceAdresseLigne2());
    }
    if (object.getAgenceAdresseLigne3() != null) {
      jsonGenerator.writeStringField("agence_adresseLigne3", object.getAgenceAdresseLigne3());
    }
    if (object.getAgenceCodePostal() != null) {
      jsonGenerator.writeStringField("agence_codePostal", object.getAgenceCodePostal());
    }
    if (object.getAgencePays() != null) {
      jsonGenerator.writeStringField("agence_pays", object.getAgencePays());
    }
    if (object.getAgenceVille() != null) {
      jsonGenerator.writeStringField("agence_ville", object.getAgenceVille());
    }
    if (object.getBanqueAdresseLigne1() != null) {
      jsonGenerator.writeStringField("banque_adresseLigne1", object.getBanqueAdresseLigne1());
    }
    if (object.getBanqueAdresseLigne2() != null) {
      jsonGenerator.writeStringField("banque_adresseLigne2", object.getBanqueAdresseLigne2());
    }
    if (object.getBanqueAdresseLigne3() != null) {
      jsonGenerator.writeStringField("banque_adresseLigne3", object.getBanqueAdresseLigne3());
    }
    if (object.getBanqueCodePostal() != null) {
      jsonGenerator.writeStringField("banque_codePostal", object.getBanqueCodePostal());
    }
    if (object.getBanquePays() != null) {
      jsonGenerator.writeStringField("banque_pays", object.getBanquePays());
    }
    if (object.getBanqueVille() != null) {
      jsonGenerator.writeStringField("banque_ville", object.getBanqueVille());
    }
    if (object.getCodeAgenceBancaire() != null) {
      jsonGenerator.writeStringField("codeAgenceBancaire", object.getCodeAgenceBancaire());
    }
    if (object.getCodeBic() != null) {
      jsonGenerator.writeStringField("codeBic", object.getCodeBic());
    }
    if (object.getCodePays() != null) {
      jsonGenerator.writeStringField("codePays", object.getCodePays());
    }
    if (object.getCodeRoutageSecondaire() != null) {
      jsonGenerator.writeStringField("codeRoutageSecondaire", object.getCodeRoutageSecondaire());
    }
    if (object.getDeviseReglement() != null) {
      jsonGenerator.writeStringField("deviseReglement", object.getDeviseReglement());
    }
    if (object.getDomiciliationBancaire() != null) {
      jsonGenerator.writeStringField("domiciliationBancaire", object.getDomiciliationBancaire());
    }
    // Written unconditionally because a primitive boolean has no null state, so the output always
    // contains enZoneSepa, as false when it was never set.
    jsonGenerator.writeBooleanField("enZoneSepa", object.getEnZoneSepa());

    if (object.getIban() != null) {
      jsonGenerator.writeStringField("iban", object.getIban());
    }
    if (object.getIdPasseport() != null) {
      jsonGenerator.writeStringField("idPasseport", object.getIdPasseport());
    }
    if (object.getLibelleCodeRoutageSecondaire() != null) {
      jsonGenerator.writeStringField("libelleCodeRoutageSecondaire", object.getLibelleCodeRoutageSecondaire());
    }
    if (object.getLibelleDeviseReglement() != null) {
      jsonGenerator.writeStringField("libelleDeviseReglement", object.getLibelleDeviseReglement());
    }
    if (object.getLibellePays() != null) {
      jsonGenerator.writeStringField("libellePays", object.getLibellePays());
    }
    if (object.getLibelleTypeCompte() != null) {
      jsonGenerator.writeStringField("libelleTypeCompte", object.getLibelleTypeCompte());
    }
    if (object.getNomAgenceBancaire() != null) {
      jsonGenerator.writeStringField("nomAgenceBancaire", object.getNomAgenceBancaire());
    }
    if (object.getNumeroCompte() != null) {
      jsonGenerator.writeStringField("numeroCompte", object.getNumeroCompte());
    }
    if (object.getTelephone() != null) {
      jsonGenerator.writeStringField("telephone", object.getTelephone());
    }
    if (object.getTitulaireCompte() != null) {
      jsonGenerator.writeStringField("titulaireCompte", object.getTitulaireCompte());
    }
    if (object.getTypeCompte() != null) {
      jsonGenerator.writeStringField("typeCompte", object.getTypeCompte());
    }
    if (object.getValeurCodeRoutageSecondaire() != null) {
      jsonGenerator.writeStringField("valeurCodeRoutageSecondaire", object.getValeurCodeRoutageSecondaire());
    }
    if (object.getVariable1() != null) {
      jsonGenerator.writeStringField("variable1", object.getVariable1());
    }
    if (object.getVariable2() != null) {
      jsonGenerator.writeStringField("variable2", object.getVariable2());
    }
    if (object.getVariable3() != null) {
      jsonGenerator.writeStringField("variable3", object.getVariable3());
    }
    // This guard must mirror the writeStartObject guard above; otherwise the generator is left
    // with an unbalanced object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
