/*
 * A beneficiary identifier with its proofs; both default to empty, so absent JSON keys leave them
 * empty rather than null.
 */
package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BeneficiaryWithProof {
    @JsonField
    var identifier: String = ""
    @JsonField
    var proofs: List<Proof> = emptyList()
}
