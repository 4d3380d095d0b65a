/*
 * Converts a BasicForm to and from JSON with the Jackson streaming API, as a LoganSquare mapper.
 * parse moves the parser onto the opening brace, then walks each field name and hands its value to
 * parseField. parseField passes nested objects to the mappers held in the static fields and reads
 * the contract id as text. serialize writes the same four keys, so its output can be read back by
 * parse.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.network.request.AddNewBeneficiaryRequest;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BasicForm$$JsonObjectMapper extends JsonMapper<BasicForm> {
  /**
   * Nested mappers are looked up once, when the class loads, and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<AddNewBeneficiaryRequest> addNewBeneficiaryRequestMapper = LoganSquare.mapperFor(AddNewBeneficiaryRequest.class);
  private static final JsonMapper<PecDemand> pecDemandMapper = LoganSquare.mapperFor(PecDemand.class);
  private static final JsonMapper<Message> messageMapper = LoganSquare.mapperFor(Message.class);

  @Override
  public BasicForm parse(JsonParser jsonParser) throws IOException {
    BasicForm object = new BasicForm();
    // A fresh parser has no current token yet; advancing once makes a top-level call behave like a
    // nested call that already sits on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any other value, such as JSON null or an array, is skipped whole and reported as null, so
      // a caller gets null rather than an empty form.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After a nested mapper returns, the parser sits on that object's END_OBJECT, where skipping
      // does nothing; for an unrecognised key holding an object or array, this skips the whole
      // value so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(BasicForm object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these four are ignored, and the matching setters are not called.
    if ("addNewBeneficiaryRequest".equals(fieldName)) {
      object.setAddNewBeneficiaryRequest(addNewBeneficiaryRequestMapper.parse(jsonParser));
    } else if ("demandePecHospitaliere".equals(fieldName)) {
      object.setPecDemand(pecDemandMapper.parse(jsonParser));
    } else if ("identifiantExterneContrat".equals(fieldName)) {
      object.setExternalContractId(jsonParser.getValueAsString(null));
    } else if ("message".equals(fieldName)) {
      object.setMessage(messageMapper.parse(jsonParser));
    }
  }

  @Override
  public void serialize(BasicForm object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null members are left out entirely rather than written as JSON null.
    if (object.getAddNewBeneficiaryRequest() != null) {
      generator.writeFieldName("addNewBeneficiaryRequest");
      addNewBeneficiaryRequestMapper.serialize(object.getAddNewBeneficiaryRequest(), generator, true);
    }
    if (object.getPecDemand() != null) {
      generator.writeFieldName("demandePecHospitaliere");
      pecDemandMapper.serialize(object.getPecDemand(), generator, true);
    }
    if (object.getExternalContractId() != null) {
      generator.writeStringField("identifiantExterneContrat", object.getExternalContractId());
    }
    if (object.getMessage() != null) {
      generator.writeFieldName("message");
      messageMapper.serialize(object.getMessage(), generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
