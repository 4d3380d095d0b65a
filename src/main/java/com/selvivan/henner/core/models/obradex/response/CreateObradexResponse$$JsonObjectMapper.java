/*
 * Converts between JSON objects and CreateObradexResponse instances for LoganSquare, reading
 * through a Jackson JsonParser and writing through a JsonGenerator. parse checks that the input
 * starts an object, then hands each key and its value token to parseField, which fills the
 * instance through its setters and ignores keys it does not know. serialize reads the getters back
 * and writes the keys in alphabetical order, leaving out null references but always writing the
 * two int fields. Nested invoice and threshold values go through mappers looked up once at class
 * load and shared by every call.
 */
package com.selvivan.henner.core.models.obradex.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.obradex.ObradexThreshold;

import d.e.a.a.converters.LocalDateConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateObradexResponse$$JsonObjectMapper extends JsonMapper<CreateObradexResponse> {
  protected static final LocalDateConverter LOCAL_DATE_CONVERTER = new LocalDateConverter();
  private static final JsonMapper<ObradexInvoice> OBRADEX_INVOICE_MAPPER = LoganSquare.mapperFor(ObradexInvoice.class);
  private static final JsonMapper<ObradexThreshold> OBRADEX_THRESHOLD_MAPPER = LoganSquare.mapperFor(ObradexThreshold.class);

  @Override
  public CreateObradexResponse parse(JsonParser jp) throws IOException {
    CreateObradexResponse instance = new CreateObradexResponse();
    // A parser that has not been started has no current token, so it is advanced once; a parser
    // already positioned by an outer mapper keeps its token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, such as a bare string or JSON null, is skipped with its children and
    // yields null instead of an instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and lets parseField consume it; skipChildren
    // then jumps over any object or array left unread, such as one under an unknown key, so the
    // next nextToken lands on a key or END_OBJECT.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateObradexResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("dateCreation".equals(fieldName)) {
      instance.setDateCreation(LOCAL_DATE_CONVERTER.parse(jp));
    }
    else if ("documentDossier".equals(fieldName)) {
      instance.setDocumentDossier(jp.getValueAsString(null));
    }
    else if ("facturesOriginales".equals(fieldName)) {
      // Only a JSON array yields a list, and JSON null or a scalar stores null; an array of two
      // invoice objects gives a list of two in the same order.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ObradexInvoice> collection = new ArrayList<ObradexInvoice>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          com.selvivan.henner.core.models.obradex.ObradexInvoice mapped = OBRADEX_INVOICE_MAPPER.parse(jp);
          collection.add(mapped);
        }
        instance.setFacturesOriginales(collection);
      } else {
        instance.setFacturesOriginales(null);
      }
    }
    else if ("identifiantDemandeur".equals(fieldName)) {
      // getValueAsInt returns 0 for JSON null or input it cannot convert, so an unreadable id and
      // an id of 0 look the same.
      instance.setIdentifiantDemandeur(jp.getValueAsInt());
    }
    else if ("nomDemande".equals(fieldName)) {
      instance.setNomDemande(jp.getValueAsString(null));
    }
    else if ("referenceDossier".equals(fieldName)) {
      instance.setReferenceDossier(jp.getValueAsInt());
    }
    else if ("seuil".equals(fieldName)) {
      instance.setSeuil(OBRADEX_THRESHOLD_MAPPER.parse(jp));
    }
  }

  @Override
  public void serialize(CreateObradexResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    LOCAL_DATE_CONVERTER.serialize(object.getDateCreation(), "dateCreation", true, jgen);
    if (object.getDocumentDossier() != null) {
      jgen.writeStringField("documentDossier", object.getDocumentDossier());
    }

    List<ObradexInvoice> lista = object.getFacturesOriginales();
    if (lista != null) {
      jgen.writeFieldName("facturesOriginales");
      jgen.writeStartArray();
      // Null entries are dropped, so a list of an invoice and a null is written as a one-element
      // array.
      for (ObradexInvoice obradexInvoiceItem : lista) {
        if (obradexInvoiceItem != null) {
          OBRADEX_INVOICE_MAPPER.serialize(obradexInvoiceItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }

    // Written even when never set, as 0, since an int cannot be null.
    jgen.writeNumberField("identifiantDemandeur", object.getIdentifiantDemandeur());
    if (object.getNomDemande() != null) {
      jgen.writeStringField("nomDemande", object.getNomDemande());
    }

    jgen.writeNumberField("referenceDossier", object.getReferenceDossier());
    if (object.getSeuil() != null) {
      jgen.writeFieldName("seuil");
      OBRADEX_THRESHOLD_MAPPER.serialize(object.getSeuil(), jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
