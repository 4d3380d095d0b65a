/*
 * Request for a beneficiary's consumption counter in a given year. Both values are strings that
 * start empty.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetConsumptionCounterRequest {

    @JsonField
    var identifiantBeneficiaire: String = ""

    @JsonField
    var annee: String = ""
}
