/*
 * Holds provider strings plus nested service and centre sections, all null until set; in JSON the
 * keys are capitalised, as in "Service" and "CentreXnGlobal".
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ProviderText {

    @JsonField
    var telephone: String? = null

    @JsonField
    var introduction: String? = null

    @JsonField
    var important: String? = null

    @JsonField
    var information: String? = null

    @JsonField
    var service: ServiceText? = null

    @JsonField
    var centreXnGlobal: CenterGlobalText? = null

}
