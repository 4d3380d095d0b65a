/*
 * Holds an optional title and Document list, bound to the titre and documents JSON keys.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class Sub1DocumentGroup {

    @JsonField var title: String? = null // "titre"
    @JsonField var documents: List<Document>? = null // "documents"
}
