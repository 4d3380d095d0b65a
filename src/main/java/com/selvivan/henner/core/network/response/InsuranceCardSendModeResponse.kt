/*
 * Data class response carrying one nullable "messagePopupCR" string that defaults to empty.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class InsuranceCardSendModeResponse(
        @JsonField var messagePopupCR: String? = ""
)
