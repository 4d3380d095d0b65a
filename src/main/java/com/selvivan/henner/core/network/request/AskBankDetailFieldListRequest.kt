/*
 * Carries the single codePays value sent when asking for the list of bank detail fields.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class AskBankDetailFieldListRequest {

    @JsonField
    var codePays: String? = null
}
