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
         * Built once and shared by every file entry, for both parsing and serializing.
         */
        private val documentPdfMapper: JsonMapper<DocumentPDF> = LoganSquare.mapperFor(DocumentPDF::class.java)
    }

    override fun parse(jp: JsonParser): AddNewBeneficiaryRequest? {
        var instance: AddNewBeneficiaryRequest? = AddNewBeneficiaryRequest()
        if (jp.g() == null) {
            jp.W()
        }
        // Input that is not an object yields null rather than an empty request.
        if (jp.g() != JsonToken.START_OBJECT) {
            jp.f0()
            return null
        }
        // Each pass hands one named field to parseField, which ignores names it doesn't know.
        while (jp.W() !== JsonToken.END_OBJECT) {
            val fieldName = jp.f()
            jp.W()
            parseField(instance, fieldName, jp)
            jp.f0()
        }
        return instance
    }

    override fun parseField(instance: AddNewBeneficiaryRequest, fieldName: String?, jp: JsonParser) {
        if ("civilite" == fieldName) {
            instance.civilite = jp.J(null)
        } else if ("commentaire" == fieldName) {
            instance.commentaire = jp.J(null)
        } else if ("dateAffiliation" == fieldName) {
            instance.dateAffiliation = jp.J(null)
        } else if ("dateDeNaissance" == fieldName) {
            instance.dateDeNaissance = jp.J(null)
        } else if ("fichiers" == fieldName) {
            // Each element is parsed as a DocumentPDF into a fresh list that replaces the existing
            // one.
            if (jp.g() === JsonToken.START_ARRAY) {
                var collection = ArrayList<DocumentPDF>()
                while (jp.W() !== JsonToken.END_ARRAY) {
                    val value = documentPdfMapper.parse(jp)
                    collection.add(value)
                }
                instance.fichiers = collection
            } else {
                // the list is non-null, a missing array means no files
                instance.fichiers = arrayListOf()
            }
        } else if ("from" == fieldName) {
            instance.from = jp.J(null)
        } else if ("lienFamilial" == fieldName) {
            instance.lienFamilial = jp.J(null)
        } else if ("nom" == fieldName) {
            instance.nom = jp.J(null)
        } else if ("numeroSecuriteSociale" == fieldName) {
            instance.numeroSecuriteSociale = jp.J(null)
        } else if ("prenom" == fieldName) {
            instance.prenom = jp.J(null)
        } else if ("subject" == fieldName) {
            instance.subject = jp.J(null)
        }
    }

    override fun serialize(instance: AddNewBeneficiaryRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        // When writeStartAndEnd is false, the fields go into an object the caller has already
        // opened.
        if (writeStartAndEnd) {
            jgen.I()
        }
        // Null strings are omitted rather than written as JSON null.
        if (instance.civilite != null) {
            jgen.R("civilite", instance.civilite)
        }
        if (instance.commentaire != null) {
            jgen.R("commentaire", instance.commentaire)
        }
        if (instance.dateAffiliation != null) {
            jgen.R("dateAffiliation", instance.dateAffiliation)
        }
        if (instance.dateDeNaissance != null) {
            jgen.R("dateDeNaissance", instance.dateDeNaissance)
        }
        // Written as an array even when the list is empty.
        var lparam = instance.fichiers
        if (lparam != null) {
            jgen.h("fichiers")
            jgen.E()
            for (pdf in lparam) {
                if (pdf != null) {
                    documentPdfMapper.serialize(pdf, jgen, true)
                }
            }
            jgen.f()
        }
        if (instance.from != null) {
            jgen.R("from", instance.from)
        }
        if (instance.lienFamilial != null) {
            jgen.R("lienFamilial", instance.lienFamilial)
        }
        if (instance.nom != null) {
            jgen.R("nom", instance.nom)
        }
        if (instance.numeroSecuriteSociale != null) {
            jgen.R("numeroSecuriteSociale", instance.numeroSecuriteSociale)
        }
        if (instance.prenom != null) {
            jgen.R("prenom", instance.prenom)
        }
        if (instance.subject != null) {
            jgen.R("subject", instance.subject)
        }
        if (writeStartAndEnd) {
            jgen.g()
        }
    }

}
