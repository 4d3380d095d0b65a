/*
 * Adds the contexteMetropoleInternational string, empty by default, to GenericOverhaulRequest and
 * passes the optional donnees payload up the chain.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GenericContextOverhaulRequest<T>(
        donnees: T? = null
) : GenericOverhaulRequest<T>(donnees) {

    @JsonField
    var contexteMetropoleInternational: String = ""

}
