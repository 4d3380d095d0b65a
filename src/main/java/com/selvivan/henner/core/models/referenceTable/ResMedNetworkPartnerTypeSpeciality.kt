/*
 * Holds the specialities and types lists, both empty until set; the mapper sets a list to null
 * when its JSON value is not an array.
 */
package com.selvivan.henner.core.models.referenceTable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.selvivan.henner.core.models.GenericKeyValueItem

import java.util.ArrayList

@JsonObject
class ResMedNetworkPartnerTypeSpeciality {

    @JsonField
    var specialites: List<GenericKeyValueItem>? = ArrayList()

    @JsonField
    var types: List<GenericKeyValueItem>? = ArrayList()

}
