/*
 * Converts RefundActLine to and from JSON, mapping French wire keys to an act code, error text,
 * two integer identifiers and a list of attachments. parse positions the parser on the object,
 * hands each key to parseField and skips whatever that handler left unread. The attachment array
 * is parsed element by element through the Attachment mapper. serialize mirrors this: it always
 * writes both ids and leaves out null strings and a null attachment list.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.messaging.Attachment;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RefundActLine$$JsonObjectMapper extends JsonMapper<RefundActLine> {
  private static final JsonMapper<Attachment> ATTACHMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Attachment.class);

  @Override
  public RefundActLine parse(JsonParser jsonParser) throws IOException {
    RefundActLine modelClass = new RefundActLine();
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
      parseField(modelClass, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return modelClass;
  }

  @Override
  public void parseField(RefundActLine modelClass, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeActe".equals(fieldName)) {
      modelClass.setActCode(jsonParser.getValueAsString(null));
    } else if ("detailErreur".equals(fieldName)) {
      modelClass.setErrorDetail(jsonParser.getValueAsString(null));
    } else if ("identifiantDecompte".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot become an int, such as a JSON null, so a
      // missing id reads as 0; a numeric 12.9 becomes 12.
      modelClass.setClaimId(jsonParser.getValueAsInt());
    } else if ("identifiantLigneActe".equals(fieldName)) {
      modelClass.setActLineId(jsonParser.getValueAsInt());
    } else if ("piecesJustificativesTransmises".equals(fieldName)) {
      // Any non-array value, such as a JSON null, sets the attachments to null instead of an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Attachment> collection1 = new ArrayList<Attachment>();
        // A null or non-object element comes back from the Attachment mapper and is stored as is,
        // so the list can hold null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Attachment object1 = ATTACHMENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object1);
        }
        modelClass.setAttachments(collection1);
      } else {
        modelClass.setAttachments(null);
      }
    }
  }

  @Override
  public void serialize(RefundActLine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getActCode() != null) {
      jsonGenerator.writeStringField("codeActe", object.getActCode());
    }

    if (object.getErrorDetail() != null) {
      jsonGenerator.writeStringField("detailErreur", object.getErrorDetail());
    }

    // Both ids are written even when 0, since an int field has no unset state; a line built with
    // the no-argument constructor therefore writes ids of 0.
    jsonGenerator.writeNumberField("identifiantDecompte", object.getClaimId());
    jsonGenerator.writeNumberField("identifiantLigneActe", object.getActLineId());
    List<Attachment> lista = object.getAttachments();
    if (lista != null) {
      jsonGenerator.writeFieldName("piecesJustificativesTransmises");
      jsonGenerator.writeStartArray();

      for (Attachment attachment : lista) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (attachment != null) {
          ATTACHMENT__JSONOBJECTMAPPER.serialize(attachment, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
