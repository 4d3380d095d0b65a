/*
 * Holds an optional title and optional lists of DocumentGroup and Document, bound to the JSON keys
 * noted beside each field.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class Documents {

    @JsonField var title: String? = null // "titre"
    @JsonField var documentGroups: List<DocumentGroup>? = null // "groupesDocuments"
    @JsonField var documents: List<Document>? = null // "documents"

}
