/*
 * Request body carrying a list of BeneficiaryWithProof entries under "beneficiaires", empty until
 * filled.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.selvivan.henner.core.models.myrequest.dornedex.BeneficiaryWithProof

@JsonObject
class SendDorneDexRequest {

	@JsonField
	var beneficiaires: List<BeneficiaryWithProof> = emptyList()
}
