/*
 * Holds one selectable option as two nullable strings, value and code; its mapper reads code from
 * the key CC, and clone copies it shallowly.
 */
package com.selvivan.henner.core.models.uimodeldescription

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SelectTypeOption : Cloneable {

    @JsonField(name = arrayOf(""))
    var value: String? = null

    @JsonField
    var code: String? = null

    /**
     * Override of the [Object.clone] method declaring [CloneNotSupportedException].
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone()
}
