/*
 * Carries a request's single missing-document value; it starts as an empty string rather than
 * null, so a new request serializes with the key present.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RefundMissingDocumentRequest {

    @JsonField
    private String missingDocument = "";

    public String getMissingDocument() {
        return missingDocument;
    }

    public void setMissingDocument(String missingDocument) {
        this.missingDocument = missingDocument;
    }
}
