/*
 * Holds three nullable values read from JSON: produit and libelleStructureProduit as strings, and
 * dateDebutEffet as a Joda LocalDateTime, which LocalDateTimeConverter parses and writes.
 */
package com.selvivan.henner.core.models.user

import d.e.a.a.converters.LocalDateTimeConverter
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import org.joda.time.LocalDateTime

@JsonObject
class Product {
    @JsonField
    var produit: String? = null
    @JsonField(typeConverter = LocalDateTimeConverter::class)
    var dateDebutEffet: LocalDateTime? = null
    @JsonField
    var libelleStructureProduit: String? = null
}
