/*
 * Groups documents under titre. groupesDocuments holds Sub1DocumentGroup entries, and each list
 * stays null unless its JSON value is an array.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Represent the package document's group.
 */

@JsonObject
class DocumentGroup {

    @JsonField
    var titre: String? = null

    @JsonField
    var groupesDocuments: List<Sub1DocumentGroup>? = null

    @JsonField
    var documents: List<Document>? = null

}
