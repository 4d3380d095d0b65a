/*
 * Holds one nullable mode code, an empty string when not given, which its mapper reads and writes.
 */
package com.selvivan.henner.core.models.preference

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ReceptionCarteTiersPayant
@JvmOverloads constructor(@JsonField var codeModeReceptionCarteTiersPayant: String? = "")
