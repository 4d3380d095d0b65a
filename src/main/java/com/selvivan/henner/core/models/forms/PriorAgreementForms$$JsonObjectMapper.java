/*
 * Converts PriorAgreementForms objects to and from JSON, passing four single documents and one
 * array of documents through a single shared Document mapper. parseField maps
 * "demandesRemboursement" to the reimbursement request list. It maps the "documentActesEnSerie",
 * "documentCommun", "documentDentaire" and "documentHospitalisation" keys to the four document
 * fields. serialize writes the keys in that same order and leaves out any that are null.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.Document;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PriorAgreementForms$$JsonObjectMapper extends JsonMapper<PriorAgreementForms> {
  private static final JsonMapper<Document> DOCUMENT_MAPPER = LoganSquare.mapperFor(Document.class);

  @Override
  public PriorAgreementForms parse(JsonParser jp) throws IOException {
    PriorAgreementForms instance = new PriorAgreementForms();
    // A parser that has not started is advanced once. Anything other than an object is skipped and
    // returns null.
    if (jp.getCurrentToken() == null) jp.nextToken();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips the value of an ignored key so the loop resumes at the next key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PriorAgreementForms instance, String fieldName, JsonParser jp) throws IOException {
    if ("demandesRemboursement".equals(fieldName)) {
      // A value that is not an array sets the list to null. Each array element is parsed by the
      // Document mapper and added as returned, so the element count is kept.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Document> collection1 = new ArrayList<Document>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Document item1;
          item1 = DOCUMENT_MAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.setReimbursementRequests(collection1);
      } else {
        instance.setReimbursementRequests(null);
      }
    } else if ("documentActesEnSerie".equals(fieldName)) {
      // Each single document field takes whatever the Document mapper returns for the value,
      // starting on its first token.
      instance.setSeriesActsDocument(DOCUMENT_MAPPER.parse(jp));
    } else if ("documentCommun".equals(fieldName)) {
      instance.setCommonDocument(DOCUMENT_MAPPER.parse(jp));
    } else if ("documentDentaire".equals(fieldName)) {
      instance.setDentalDocument(DOCUMENT_MAPPER.parse(jp));
    } else if ("documentHospitalisation".equals(fieldName)) {
      instance.setHospitalizationDocument(DOCUMENT_MAPPER.parse(jp));
    }
  }

  @Override
  public void serialize(PriorAgreementForms object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    List<Document> lreimbursementRequests = object.getReimbursementRequests();
    if (lreimbursementRequests != null) {
      jgen.writeFieldName("demandesRemboursement");
      jgen.writeStartArray();
      for (Document item1 : lreimbursementRequests) {
        // Null documents are dropped from the written array, which can then be shorter than the
        // list.
        if (item1 != null) {
          DOCUMENT_MAPPER.serialize(item1, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // Each document that is present is written as its key followed by a full nested object.
    if (object.getSeriesActsDocument() != null) {
      jgen.writeFieldName("documentActesEnSerie");
      DOCUMENT_MAPPER.serialize(object.getSeriesActsDocument(), jgen, true);
    }
    if (object.getCommonDocument() != null) {
      jgen.writeFieldName("documentCommun");
      DOCUMENT_MAPPER.serialize(object.getCommonDocument(), jgen, true);
    }
    if (object.getDentalDocument() != null) {
      jgen.writeFieldName("documentDentaire");
      DOCUMENT_MAPPER.serialize(object.getDentalDocument(), jgen, true);
    }
    if (object.getHospitalizationDocument() != null) {
      jgen.writeFieldName("documentHospitalisation");
      DOCUMENT_MAPPER.serialize(object.getHospitalizationDocument(), jgen, true);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
