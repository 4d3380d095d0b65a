/*
 * Holds one non-null mode code, an empty string until the mapper sets it.
 */
package com.selvivan.henner.core.models.preference

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ReceptionCotisation(@JsonField var codeModeReceptionCotisations: String = "")
