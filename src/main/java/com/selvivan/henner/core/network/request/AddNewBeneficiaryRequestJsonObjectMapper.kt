/*
 * Converts AddNewBeneficiaryRequest to and from JSON with a Jackson streaming parser and
 * generator, matching each key by exact name to one property. parse walks the object key by key
 * and hands each value to parseField. serialize writes keys in alphabetical order and leaves out
 * null strings. PDF entries in fichiers go through one shared DocumentPDF mapper obtained from
 * LoganSquare.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.resMed.DocumentPDF
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AddNewBeneficiaryRequest$$JsonObjectMapper` : JsonMapper<AddNewBeneficiaryRequest>() {
    companion object {
        /**
         * Looked up once when the companion object loads, then reused for every array element in
         * both parse and serialize.
         */
        private val documentPdfMapper: JsonMapper<DocumentPDF> = LoganSquare.mapperFor(DocumentPDF::class.java)
    }

    override fun parse(jp: JsonParser): AddNewBeneficiaryRequest? {
        val instance = AddNewBeneficiaryRequest()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as an array or a scalar, is skipped whole and yields
        // null rather than an empty request.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a key, moves onto its value and lets parseField consume it. skipChildren
        // then jumps over any nested object or array left unread, so an unknown key such as
        // "x":{"y":1} does not throw the loop off.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AddNewBeneficiaryRequest, fieldName: String?, jp: JsonParser) {
        // Unknown keys fall through every branch and are ignored. A JSON null or non-scalar value
        // gives null through getValueAsString(null).
        if ("civilite" == fieldName) {
            instance.civilite = jp.getValueAsString(null)
        } else if ("commentaire" == fieldName) {
            instance.commentaire = jp.getValueAsString(null)
        } else if ("dateAffiliation" == fieldName) {
            instance.dateAffiliation = jp.getValueAsString(null)
        } else if ("dateDeNaissance" == fieldName) {
            instance.dateDeNaissance = jp.getValueAsString(null)
        } else if ("fichiers" == fieldName) {
            // For "fichiers":[{...},{...}], each element is parsed by the DocumentPDF mapper until
            // the closing bracket, and the new list replaces the old one.
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                var collection = ArrayList<DocumentPDF>()
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    val value = documentPdfMapper.parse(jp)
                    collection.add(value)
                }
                instance.fichiers = collection
            } else {
                // the list is non-null, a missing array means no files
                instance.fichiers = arrayListOf()
            }
        } else if ("from" == fieldName) {
            instance.from = jp.getValueAsString(null)
        } else if ("lienFamilial" == fieldName) {
            instance.lienFamilial = jp.getValueAsString(null)
        } else if ("nom" == fieldName) {
            instance.nom = jp.getValueAsString(null)
        } else if ("numeroSecuriteSociale" == fieldName) {
            instance.numeroSecuriteSociale = jp.getValueAsString(null)
        } else if ("prenom" == fieldName) {
            instance.prenom = jp.getValueAsString(null)
        } else if ("subject" == fieldName) {
            instance.subject = jp.getValueAsString(null)
        }
    }

    override fun serialize(instance: AddNewBeneficiaryRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, only the fields are written, so a caller can embed them in an object it
        // opened itself.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null strings are omitted rather than written as JSON null.
        if (instance.civilite != null) {
            jgen.writeStringField("civilite", instance.civilite)
        }
        if (instance.commentaire != null) {
            jgen.writeStringField("commentaire", instance.commentaire)
        }
        if (instance.dateAffiliation != null) {
            jgen.writeStringField("dateAffiliation", instance.dateAffiliation)
        }
        if (instance.dateDeNaissance != null) {
            jgen.writeStringField("dateDeNaissance", instance.dateDeNaissance)
        }
        // The list is written even when empty, giving "fichiers":[], and each non-null element is
        // serialized as a complete object.
        var lparam = instance.fichiers
        if (lparam != null) {
            jgen.writeFieldName("fichiers")
            jgen.writeStartArray()
            for (pdf in lparam) {
                if (pdf != null) {
                    documentPdfMapper.serialize(pdf, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.from != null) {
            jgen.writeStringField("from", instance.from)
        }
        if (instance.lienFamilial != null) {
            jgen.writeStringField("lienFamilial", instance.lienFamilial)
        }
        if (instance.nom != null) {
            jgen.writeStringField("nom", instance.nom)
        }
        if (instance.numeroSecuriteSociale != null) {
            jgen.writeStringField("numeroSecuriteSociale", instance.numeroSecuriteSociale)
        }
        if (instance.prenom != null) {
            jgen.writeStringField("prenom", instance.prenom)
        }
        if (instance.subject != null) {
            jgen.writeStringField("subject", instance.subject)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
