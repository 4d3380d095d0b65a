/*
 * Wraps one nullable ProviderText, stored in JSON under "TextePrestataireXN".
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ResMedMobileDescription {

    @JsonField
    var providerText: ProviderText? = null
}
