/*
 * Holds the five PackageConsumption values of one response. Each stays null when the JSON has no
 * matching upper-case key, such as CURES.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.selvivan.henner.core.models.packageconsumption.PackageConsumption

@JsonObject
class PackageConsumptionResponse
{
	@JsonField
	var optiq: PackageConsumption? = null

	@JsonField
	var proth: PackageConsumption? = null

	@JsonField
	var denrp: PackageConsumption? = null

	@JsonField
	var cures: PackageConsumption? = null

	@JsonField
	var prev: PackageConsumption? = null
}
