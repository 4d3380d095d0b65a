/*
 * Converts the member information response to and from JSON using the LoganSquare mapper contract
 * over Jackson's streaming API. parse walks one JSON object and hands each key to parseField.
 * parseField fills three object lists, one nested authorizations object and six strings through
 * the response setters. Four static mappers, looked up once when the class loads, decode and
 * encode the nested objects for every instance. serialize writes the keys back from the getters in
 * a fixed order and skips any null value. The three arrays are read and written element by
 * element.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Authorizations;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CustomerServiceAuthorization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MemberInformationsResponse$$JsonObjectMapper extends JsonMapper<MemberInformationsResponse> {

  /**
   * The nested mappers are resolved a single time and then reused by every parse and serialize
   * call.
   */
  private static final JsonMapper<CustomerServiceAuthorization> COM_SELVIVAN_HENNER_CORE_MODELS_USER_CUSTOMERSERVICEAUTHORIZATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceAuthorization.class);

  private static final JsonMapper<Beneficiary> COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Beneficiary.class);

  private static final JsonMapper<Authorizations> COM_SELVIVAN_HENNER_CORE_MODELS_USER_AUTHORIZATIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Authorizations.class);

  private static final JsonMapper<Contract> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Contract.class);

  @Override
  public MemberInformationsResponse parse(JsonParser jsonParser) throws IOException {
    MemberInformationsResponse instance = new MemberInformationsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any starting value other than an object yields null. If that value is an array, skipChildren
    // first moves past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // parseField expects the parser on the value token, so the name token is stepped over here.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this skips to the end of that value.
      // A known key has already consumed its value, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberInformationsResponse instance, String fieldName,JsonParser jsonParser) throws IOException {
    if ("ayantsDroit".equals(fieldName)) {
      // Only an array is decoded. A single object or a JSON null under "ayantsDroit" stores null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Beneficiary> collection0 = new ArrayList<Beneficiary>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed starting from its first token and added even if the mapper
          // returns null, so positions match the JSON array.
          Beneficiary item0 = COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(item0);
        }
        instance.setBeneficiaries(collection0);
      } else {
        instance.setBeneficiaries(null);
      }
    } else if ("contrats".equals(fieldName)) {
      // Follows the same array rule as "ayantsDroit": a non-array value stores null, and an empty
      // array stores an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Contract> collection1 = new ArrayList<Contract>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Contract item1 = COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setContracts(collection1);
      } else {
        instance.setContracts(null);
      }
    } else if ("habilitationServiceClient".equals(fieldName)) {
      // Parsed like the other two lists: elements keep array order, and a non-array value gives
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CustomerServiceAuthorization> collection2 = new ArrayList<CustomerServiceAuthorization>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CustomerServiceAuthorization item2 = COM_SELVIVAN_HENNER_CORE_MODELS_USER_CUSTOMERSERVICEAUTHORIZATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setCustomerServiceAuthorizations(collection2);
      } else {
        instance.setCustomerServiceAuthorizations(null);
      }
    } else if ("habilitations".equals(fieldName)) {
      // The nested value is handed to its mapper whatever its token type, so that mapper decides
      // what a JSON null becomes.
      instance.setAuthorizations(COM_SELVIVAN_HENNER_CORE_MODELS_USER_AUTHORIZATIONS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("libelleModeReglementPrestations".equals(fieldName)) {
      // This branch and the five string branches below use getValueAsString(null). A JSON null,
      // object or array gives null, and a number gives its text, so 12 becomes "12".
      instance.setLibelleModeReglementPrestations(jsonParser.getValueAsString(null));
    } else if ("libellePaysExpatriation".equals(fieldName)) {
      instance.setLibellePaysExpatriation(jsonParser.getValueAsString(null));
    } else if ("libellePaysOrigine".equals(fieldName)) {
      instance.setLibellePaysOrigine(jsonParser.getValueAsString(null));
    } else if ("telephoneCrcPostMarchePourContratIndividuel".equals(fieldName)) {
      instance.setTelephoneCrcPostMarchePourContratIndividuel(jsonParser.getValueAsString(null));
    } else if ("telephoneCrcPourContratCollectif".equals(fieldName)) {
      instance.setTelephoneCrcPourContratCollectif(jsonParser.getValueAsString(null));
    } else if ("telephoneCrcPourContratIndividuel".equals(fieldName)) {
      instance.setTelephoneCrcPourContratIndividuel(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MemberInformationsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Beneficiary> lslocalbeneficiaries = object.getBeneficiaries();
    // A null list leaves "ayantsDroit" out of the output, while an empty list is written as [].
    if (lslocalbeneficiaries != null) {
      jsonGenerator.writeFieldName("ayantsDroit");
      jsonGenerator.writeStartArray();

      for (Beneficiary lslocalbeneficiariesElement : lslocalbeneficiaries) {
        // Null elements are dropped on output, so a list of three entries with one null is written
        // as an array of two.
        if (lslocalbeneficiariesElement != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(lslocalbeneficiariesElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<Contract> lslocalcontracts = object.getContracts();
    // Applies the same null-list and null-element rules as the beneficiaries list.
    if (lslocalcontracts != null) {
      jsonGenerator.writeFieldName("contrats");
      jsonGenerator.writeStartArray();

      for (Contract lslocalcontractsElement : lslocalcontracts) {
        if (lslocalcontractsElement != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.serialize(lslocalcontractsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<CustomerServiceAuthorization> lslocalcustomerServiceAuthorizations = object.getCustomerServiceAuthorizations();
    // Written under "habilitationServiceClient", the same key parseField reads, so a parse then
    // serialize round trip keeps the list.
    if (lslocalcustomerServiceAuthorizations != null) {
      jsonGenerator.writeFieldName("habilitationServiceClient");
      jsonGenerator.writeStartArray();

      for (CustomerServiceAuthorization lslocalcustomerServiceAuthorizationsElement : lslocalcustomerServiceAuthorizations) {
        if (lslocalcustomerServiceAuthorizationsElement != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_USER_CUSTOMERSERVICEAUTHORIZATION__JSONOBJECTMAPPER.serialize(lslocalcustomerServiceAuthorizationsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Written only when present. The nested mapper adds its own braces, because only the field
    // name has been written so far.
    if (object.getAuthorizations() != null) {
      jsonGenerator.writeFieldName("habilitations");
      COM_SELVIVAN_HENNER_CORE_MODELS_USER_AUTHORIZATIONS__JSONOBJECTMAPPER.serialize(object.getAuthorizations(), jsonGenerator, true);
    }

    // Each string field is written only when it is non-null, so an empty string is still written
    // while null is left out.
    if (object.getLibelleModeReglementPrestations() != null) {
      jsonGenerator.writeStringField("libelleModeReglementPrestations", object.getLibelleModeReglementPrestations());
    }

    if (object.getLibellePaysExpatriation() != null) {
      jsonGenerator.writeStringField("libellePaysExpatriation", object.getLibellePaysExpatriation());
    }

    if (object.getLibellePaysOrigine() != null) {
      jsonGenerator.writeStringField("libellePaysOrigine", object.getLibellePaysOrigine());
    }

    if (object.getTelephoneCrcPostMarchePourContratIndividuel() != null) {
      jsonGenerator.writeStringField("telephoneCrcPostMarchePourContratIndividuel", object.getTelephoneCrcPostMarchePourContratIndividuel());
    }

    if (object.getTelephoneCrcPourContratCollectif() != null) {
      jsonGenerator.writeStringField("telephoneCrcPourContratCollectif", object.getTelephoneCrcPourContratCollectif());
    }

    if (object.getTelephoneCrcPourContratIndividuel() != null) {
      jsonGenerator.writeStringField("telephoneCrcPourContratIndividuel", object.getTelephoneCrcPourContratIndividuel());
    }

    // Closes the object only if this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
