/*
 * Request body that names one document by its id.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DocumentRequest {

    @JsonField
    private String documentId;

    /**
     * Public no-arg constructor, used by the mapper's parse.
     */
    public DocumentRequest() {
    }

    public String getDocumentId() {
        return this.documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public DocumentRequest(String documentId) {
        this.documentId = documentId;
    }

}
