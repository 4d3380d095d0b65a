/*
 * Extends GenericAuthenticatedRequest with the refonteAffilie flag, which is true unless set
 * otherwise, and forwards the optional donnees payload to the parent constructor.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
open class GenericOverhaulRequest<T>(
        donnees: T? = null
) : GenericAuthenticatedRequest<T>(donnees) {

    /**
     * True if refonte affilie
     */
    @JsonField
    var refonteAffilie: Boolean = true
}
