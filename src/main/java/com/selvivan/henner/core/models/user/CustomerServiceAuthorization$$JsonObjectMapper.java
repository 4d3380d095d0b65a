/*
 * Reads and writes CustomerServiceAuthorization as JSON through Jackson's streaming API. parse
 * checks for an opening brace, then loops over the keys. parseField maps codeServiceClient,
 * estAutorise, identifiantParametrage and libelleServiceClient to the model's setters and ignores
 * other keys. serialize emits the same four keys and skips null strings. It writes braces only
 * when writeStartAndEnd is true, so the fields can be embedded in an enclosing object.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerServiceAuthorization$$JsonObjectMapper extends JsonMapper<CustomerServiceAuthorization> {

    @Override
    public CustomerServiceAuthorization parse(JsonParser jp) throws IOException {
        CustomerServiceAuthorization object = new CustomerServiceAuthorization();
        // A parser that has not started yet has no current token, so it is advanced once. A parser
        // already sitting on the object start is used as it is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(object, fieldName, jp);
            jp.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(CustomerServiceAuthorization object, String fieldName,
            JsonParser jp) throws IOException {
        if ("codeServiceClient".equals(fieldName)) {
            object.setServiceClientCode(jp.getValueAsString(null));
        } else if ("estAutorise".equals(fieldName)) {
            object.setAuthorized(jp.getValueAsBoolean());
        } else if ("identifiantParametrage".equals(fieldName)) {
            // getValueAsInt gives 0 for a JSON null or a non-numeric value, and converts a numeric
            // string such as "42" to 42.
            object.setParameterId(jp.getValueAsInt());
        } else if ("libelleServiceClient".equals(fieldName)) {
            object.setServiceClientLabel(jp.getValueAsString(null));
        }
    }

    @Override
    public void serialize(CustomerServiceAuthorization object, JsonGenerator jgen,
            boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        if (object.getServiceClientCode() != null) {
            jgen.writeStringField("codeServiceClient", object.getServiceClientCode());
        }
        jgen.writeBooleanField("estAutorise", object.isAuthorized());
        // The flag and the id are primitives and are always written. An id that was absent on
        // input therefore comes back out as 0 instead of disappearing.
        jgen.writeNumberField("identifiantParametrage", object.getParameterId());
        if (object.getServiceClientLabel() != null) {
            jgen.writeStringField("libelleServiceClient", object.getServiceClientLabel());
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
