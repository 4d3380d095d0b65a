/*
 * Carries only an identifier, null when the JSON omits or nulls it.
 */
package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CommercialOffer {
    @JsonField
    var identifier: Int? = null
}
