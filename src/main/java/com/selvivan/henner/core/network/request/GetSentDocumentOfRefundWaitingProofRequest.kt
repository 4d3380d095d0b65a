/*
 * Request body carrying a single "identifiant" string that defaults to empty.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetSentDocumentOfRefundWaitingProofRequest {

    @JsonField
    var identifiant: String = ""
}
