/*
 * Holds one attached document: its name, its content as a base64 string and its MIME type. The
 * @JsonField annotations let LoganSquare map these fields, while the JSON key names used for them
 * are set in AttachedDocument$$JsonObjectMapper.
 */
package com.selvivan.henner.core.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AttachedDocument {

    @JsonField
    private String documentName;

    @JsonField
    private String base64Content;

    @JsonField
    private String mimeType;

    public String getBase64Content() {
        return base64Content;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setBase64Content(String base64Content) {
        this.base64Content = base64Content;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
