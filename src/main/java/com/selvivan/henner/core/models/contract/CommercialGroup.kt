/*
 * Holds a group's identifier, type and quality, each null until the JSON supplies it.
 */
package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CommercialGroup {
    @JsonField
    var identifier: Int? = null
    @JsonField
    var type: String? = null
    @JsonField
    var quality: String? = null
}
