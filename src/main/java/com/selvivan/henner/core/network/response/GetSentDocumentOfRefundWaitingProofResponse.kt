/*
 * Response holding five nullable strings, each of which stays null when its key is missing or null
 * in the JSON.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetSentDocumentOfRefundWaitingProofResponse {

	@JsonField
	var identifiant: String? = null
	@JsonField
	var nomFichier: String? = null
	@JsonField
	var fluxBase64: String? = null
	@JsonField
	var extension: String? = null
	@JsonField
	var typeMime: String? = null
}
