/*
 * Identifies one consumption guarantee document by its integer id, which is 0 until set.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ConsumptionGuaranteeDocumentRequest {

    @JsonField
    var identifiantDocument: Int = 0

}
