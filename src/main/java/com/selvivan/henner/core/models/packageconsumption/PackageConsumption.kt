/*
 * Holds nullable code and libelle strings, a ligneActes list of ActLine and a compteurs list of
 * nullable strings.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class PackageConsumption {
    @JsonField var code: String? = null
    @JsonField var libelle: String? = null
    @JsonField var ligneActes: List<ActLine>? = null
    @JsonField var compteurs: List<String?>? = null
}
