/*
 * Converts BankDetailFieldListResponse to and from JSON: three keyed groups of
 * BankDetailFieldDescription objects plus three plain strings. parse steps through the top-level
 * keys and passes each to parseField. For each group, parseField builds an insertion-ordered map
 * and hands every non-null value to the shared description mapper. serialize mirrors this: it
 * writes each non-null group as a nested object whose keys keep map order, then the non-null
 * strings.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.uimodeldescription.BankDetailFieldDescription
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BankDetailFieldListResponse$$JsonObjectMapper` : JsonMapper<BankDetailFieldListResponse>() {
	companion object {
        /**
         * One mapper instance, fetched once, parses and serializes the values of all three groups.
         */
        @JvmStatic private val bankDetailFieldDescriptionMapper = LoganSquare.mapperFor(BankDetailFieldDescription::class.java)
    }

    override fun parse(jp: JsonParser): BankDetailFieldListResponse? {
        val instance = BankDetailFieldListResponse()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // The loop stops at the object's END_OBJECT. Any object or array value that parseField
        // leaves unread is skipped by skipChildren, which keeps the parser aligned on the next
        // key.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: BankDetailFieldListResponse, fieldName: String, jp: JsonParser) {
        when {
			"compteBancaire" == fieldName -> {
				if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
					// LinkedHashMap keeps the keys in the order they arrive, and serialize later
					// writes them in that order. For example, {"iban":null,"bic":{}} gives iban
					// mapped to null, followed by bic mapped to a parsed description.
					val map = LinkedHashMap<String, BankDetailFieldDescription?>()
					while (jp.nextToken() != JsonToken.END_OBJECT) {
						// Inside the loop the current token is a field name, so getText yields the
						// key; the next token is its value.
						val key = jp.getText()
						jp.nextToken()

						// An explicit JSON null is stored as a null entry rather than dropped, so
						// the key is still present.
						if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
							map.put(key, null)
						} else {
							map.put(key, bankDetailFieldDescriptionMapper.parse(jp))
						}
					}
					instance.compteBancaire = map
				} else {
					instance.compteBancaire = null
				}
			}
			"coordonneesAgence" == fieldName -> {
				if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
					val map = LinkedHashMap<String, BankDetailFieldDescription?>()
					while (jp.nextToken() != JsonToken.END_OBJECT) {
						val key = jp.getText()
						jp.nextToken()

						if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
							map.put(key, null)
						} else {
							map.put(key, bankDetailFieldDescriptionMapper.parse(jp))
						}
					}
					instance.coordonneesAgence = map
				} else {
					instance.coordonneesAgence = null
				}
			}
			"coordonneesBanque" == fieldName -> {
				if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
					val map = LinkedHashMap<String, BankDetailFieldDescription?>()
					while (jp.nextToken() != JsonToken.END_OBJECT) {
						val key = jp.getText()
						jp.nextToken()

						if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
							map.put(key, null)
						} else {
							map.put(key, bankDetailFieldDescriptionMapper.parse(jp))
						}
					}
					instance.coordonneesBanque = map
				} else {
					instance.coordonneesBanque = null
				}
			}
			"deviseReglement" == fieldName -> instance.deviseReglement = jp.getValueAsString(null)
			"libelleBlocCoordonneesAgence" == fieldName -> instance.libelleBlocCoordonneesAgence = jp.getValueAsString(null)
			"libelleBlocCoordonneesBanque" == fieldName -> instance.libelleBlocCoordonneesBanque = jp.getValueAsString(null)
		}

    }

    override fun serialize(`object`: BankDetailFieldListResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

		// A null group is left out entirely, while an empty map still writes an empty object.
		var lcompteBancaireMap = `object`.compteBancaire
		if (lcompteBancaireMap != null) {
			jgen.writeFieldName("compteBancaire")
			jgen.writeStartObject()

			for ((lcompteBancaireMapKey, lcompteBancaireMapValue) in lcompteBancaireMap) {
				// Null values are written as JSON null, so a parsed map with null entries
				// round-trips with the same keys.
				jgen.writeFieldName(lcompteBancaireMapKey.toString())
				if ((lcompteBancaireMapValue != null)) {
					bankDetailFieldDescriptionMapper.serialize(lcompteBancaireMapValue, jgen, true)
				} else {
					jgen.writeNull()
				}
			}
			jgen.writeEndObject()
		}
		var lcoordonneesAgenceMap = `object`.coordonneesAgence
		if (lcoordonneesAgenceMap != null) {
			jgen.writeFieldName("coordonneesAgence")
			jgen.writeStartObject()

			for ((lcoordonneesAgenceMapKey, lcoordonneesAgenceMapValue) in lcoordonneesAgenceMap) {
				jgen.writeFieldName(lcoordonneesAgenceMapKey.toString())
				if ((lcoordonneesAgenceMapValue != null)) {
					bankDetailFieldDescriptionMapper.serialize(lcoordonneesAgenceMapValue, jgen, true)
				} else {
					jgen.writeNull()
				}
			}
			jgen.writeEndObject()
		}
		var lcoordonneesBanqueMap = `object`.coordonneesBanque
		if (lcoordonneesBanqueMap != null) {
			jgen.writeFieldName("coordonneesBanque")
			jgen.writeStartObject()

			for ((lcoordonneesBanqueMapKey, lcoordonneesBanqueMapValue) in lcoordonneesBanqueMap) {
				jgen.writeFieldName(lcoordonneesBanqueMapKey.toString())
				if ((lcoordonneesBanqueMapValue != null)) {
					bankDetailFieldDescriptionMapper.serialize(lcoordonneesBanqueMapValue, jgen, true)
				} else {
					jgen.writeNull()
				}
			}
			jgen.writeEndObject()
		}
		// Strings are written only when non-null, and absent keys leave them null on parse, so
		// they round-trip.
		if (`object`.deviseReglement != null) {
			jgen.writeStringField("deviseReglement", `object`.deviseReglement)
		}
		if (`object`.libelleBlocCoordonneesAgence != null) {
			jgen.writeStringField("libelleBlocCoordonneesAgence", `object`.libelleBlocCoordonneesAgence)
		}
		if (`object`.libelleBlocCoordonneesBanque != null) {
			jgen.writeStringField("libelleBlocCoordonneesBanque", `object`.libelleBlocCoordonneesBanque)
		}

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
