/*
 * Converts Authorizations objects to and from flat JSON objects through the Jackson streaming
 * parser and generator that the LoganSquare JsonMapper base hands in. parse walks the keys one by
 * one and passes each to parseField, which matches it against forty-two literal names and calls
 * the matching setter. serialize reads the getters and writes the same keys in the same order.
 * Forty-one keys carry booleans and one carries a string, which is the only key serialize can
 * leave out. The key literals here and the FIELD_NAME_ constants in Authorizations spell the same
 * names, so renaming a key means changing both.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keeps no fields of its own, so all state for a call lives in the parser or generator passed in
 * and in the instance being filled or read.
 */
public final class Authorizations$$JsonObjectMapper extends JsonMapper<Authorizations> {
    /**
     * Reads one JSON object into a new Authorizations, or returns null when the current value is
     * not an object. The parser may arrive before its first token (a fresh stream) or already on
     * the value (when this object sits inside a larger document), and both cases are handled. Keys
     * that never appear leave their field at its Java default: false for the booleans and null for
     * the string.
     */
    @Override
    public Authorizations parse(JsonParser jsonParser) throws IOException {
        Authorizations instance = new Authorizations();
        // A parser that has not yet been advanced has no current token; stepping once puts it on
        // the first token so the object check below sees real input.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // For an array value, skipChildren consumes everything up to its matching END_ARRAY so the
        // caller's next nextToken lands after it; for a scalar such as 5 or a JSON null it does
        // nothing. Either way the result is null, not an empty Authorizations.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token and ends on the last token of that field's value,
        // so nextToken here yields either the next key or the object's closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key onto its value; parseField reads the current token, so without
            // this step it would read the key text instead of the value.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the value was an object or array, either under an unknown key or under a known
            // key given a structured value, this jumps to its closing token. Without it, keys
            // inside the nested value would be treated as top-level keys of this object. For
            // scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Compares the key exactly and case-sensitively against each literal in turn and calls at most
     * one setter; an unknown key matches nothing and is dropped. A key repeated in the input is
     * applied each time, so the last occurrence wins. Boolean keys use Jackson's
     * getValueAsBoolean, which gives true for JSON true, a non-zero integer or the string "true",
     * and false for anything else. So {"habilitation_contact": 1} sets contact to true, while
     * "yes" or null sets it to false.
     */
    @Override
    public void parseField(Authorizations instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("affiliate_management".equals(fieldName)) {
            instance.setAffiliateManagement(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauAngel".equals(fieldName)) {
            instance.setAccesReseauAngel(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauCarteBlanche".equals(fieldName)) {
            instance.setAccesReseauCarteBlanche(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauGenerali".equals(fieldName)) {
            instance.setAccesReseauGenerali(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauGeos".equals(fieldName)) {
            instance.setAccesReseauGeos(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauHospiway".equals(fieldName)) {
            instance.setAccesReseauHospiway(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauIma".equals(fieldName)) {
            instance.setAccesReseauIma(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauItelis".equals(fieldName)) {
            instance.setAccesReseauItelis(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauKalixia".equals(fieldName)) {
            instance.setAccesReseauKalixia(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauResmed".equals(fieldName)) {
            instance.setAccesReseauResmed(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauSanteClair".equals(fieldName)) {
            instance.setAccesReseauSanteClair(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauTeladoc".equals(fieldName)) {
            instance.setAccesReseauTeladoc(jsonParser.getValueAsBoolean());
        } else if ("habilitation_accesReseauDalbevia".equals(fieldName)) {
            // The one string-valued key. getValueAsString(null) returns the text of a JSON string,
            // or the text form of a number or boolean (true becomes "true"). It returns null for a
            // JSON null, an object or an array, so the field can end up null even when the key is
            // present.
            instance.setAccesReseauDalbevia(jsonParser.getValueAsString(null));
        } else if ("habilitation_accesReseauViamedis".equals(fieldName)) {
            instance.setAccesReseauViamedis(jsonParser.getValueAsBoolean());
        } else if ("habilitation_afficherFormulaireCertificatScolarite".equals(fieldName)) {
            instance.setAfficherFormulaireCertificatScolarite(jsonParser.getValueAsBoolean());
        } else if ("habilitation_afficher_produits".equals(fieldName)) {
            instance.setAfficherProduits(jsonParser.getValueAsBoolean());
        } else if ("habilitation_affilie_consulterDonnees".equals(fieldName)) {
            instance.setAffilieConsulterDonnees(jsonParser.getValueAsBoolean());
        } else if ("habilitation_affilie_editerCertificatAffiliation".equals(fieldName)) {
            instance.setAffilieEditerCertificatAffiliation(jsonParser.getValueAsBoolean());
        } else if ("habilitation_affilie_modifierCourriel".equals(fieldName)) {
            instance.setAffilieModifierCourriel(jsonParser.getValueAsBoolean());
        } else if ("habilitation_affilie_modifierDonneesBancaires".equals(fieldName)) {
            instance.setAffilieModifierDonneesBancaires(jsonParser.getValueAsBoolean());
        } else if ("habilitation_affilie_modifierDonneesPostalesEtMobiles".equals(fieldName)) {
            instance.setAffilieModifierDonneesPostalesEtMobiles(jsonParser.getValueAsBoolean());
        } else if ("habilitation_appels_cotisation_consulter".equals(fieldName)) {
            instance.setAppelsCotisationConsulter(jsonParser.getValueAsBoolean());
        } else if ("habilitation_carteTiersPayant_editerNouvelle".equals(fieldName)) {
            instance.setCarteTiersPayantEditerNouvelle(jsonParser.getValueAsBoolean());
        } else if ("habilitation_carteTiersPayant_recuperer".equals(fieldName)) {
            instance.setCarteTiersPayantRecuperer(jsonParser.getValueAsBoolean());
        } else if ("habilitation_carte_tiers_payant_internationale".equals(fieldName)) {
            instance.setCarteTiersPayantInternationale(jsonParser.getValueAsBoolean());
        } else if ("habilitation_certificats_obama_care".equals(fieldName)) {
            instance.setCertificatsObamaCare(jsonParser.getValueAsBoolean());
        } else if ("habilitation_contact".equals(fieldName)) {
            instance.setContact(jsonParser.getValueAsBoolean());
        } else if ("habilitation_demandeRemboursement_recupererDemandes".equals(fieldName)) {
            instance.setDemandeRemboursementRecupererDemandes(jsonParser.getValueAsBoolean());
        } else if ("habilitation_editionCertificatAffiliation".equals(fieldName)) {
            instance.setEditionCertificatAffiliation(jsonParser.getValueAsBoolean());
        } else if ("habilitation_edition_nouvelle_carte_blanche".equals(fieldName)) {
            instance.setEditionNouvelleCarteBlanche(jsonParser.getValueAsBoolean());
        } else if ("habilitation_mes_documents".equals(fieldName)) {
            instance.setMesDocuments(jsonParser.getValueAsBoolean());
        } else if ("habilitation_priseEnChargeHospitaliere_consulter".equals(fieldName)) {
            instance.setPriseEnChargeHospitaliereConsulter(jsonParser.getValueAsBoolean());
        } else if ("habilitation_recupererLignesActesAnnuleesAnnulantes".equals(fieldName)) {
            instance.setRecupererLignesActesAnnuleesAnnulantes(jsonParser.getValueAsBoolean());
        } else if ("habilitation_remboursements_consulter".equals(fieldName)) {
            instance.setRemboursementsConsulter(jsonParser.getValueAsBoolean());
        } else if ("habilitation_remboursements_consulterReleve".equals(fieldName)) {
            instance.setRemboursementsConsulterReleve(jsonParser.getValueAsBoolean());
        } else if ("habilitation_remboursements_consulterRepartitionSoins".equals(fieldName)) {
            instance.setRemboursementsConsulterRepartitionSoins(jsonParser.getValueAsBoolean());
        } else if ("habilitation_reseauxSoins_rechercherPartenairesCarteBlanche".equals(fieldName)) {
            instance.setReseauxSoinsRechercherPartenairesCarteBlanche(jsonParser.getValueAsBoolean());
        } else if ("habilitation_reseauxSoins_rechercherPartenairesItelis".equals(fieldName)) {
            instance.setReseauxSoinsRechercherPartenairesItelis(jsonParser.getValueAsBoolean());
        } else if ("habilitation_reseauxSoins_rechercherPartenairesResmed".equals(fieldName)) {
            instance.setReseauxSoinsRechercherPartenairesResmed(jsonParser.getValueAsBoolean());
        } else if ("habilitation_reseauxSoins_rechercherPrestatairesHorsReseau".equals(fieldName)) {
            instance.setReseauxSoinsRechercherPrestatairesHorsReseau(jsonParser.getValueAsBoolean());
        } else if ("habilitation_reseauxSoins_recupeperFichePartenaireResmed".equals(fieldName)) {
            instance.setRecupererFichePartenaireResmed(jsonParser.getValueAsBoolean());
        } else if ("habilitation_teletransmission_demanderModification".equals(fieldName)) {
            instance.setTeletransmissionDemanderModification(jsonParser.getValueAsBoolean());
        }
    }

    /**
     * Writes the fields of one Authorizations. With writeStartAndEnd false, the caller must
     * already have opened an object and must close it itself, which lets these keys go into an
     * object the caller is building. With true, this method writes the braces itself.
     */
    @Override
    public void serialize(Authorizations object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Boolean keys are written whether true or false, so the output always carries all
        // forty-one boolean keys, and parsing that output restores every flag, false ones
        // included.
        jsonGenerator.writeBooleanField("affiliate_management", object.getAffiliateManagement());
        jsonGenerator.writeBooleanField("habilitation_accesReseauAngel", object.getAccesReseauAngel());
        jsonGenerator.writeBooleanField("habilitation_accesReseauCarteBlanche", object.getAccesReseauCarteBlanche());
        jsonGenerator.writeBooleanField("habilitation_accesReseauGenerali", object.getAccesReseauGenerali());
        jsonGenerator.writeBooleanField("habilitation_accesReseauGeos", object.getAccesReseauGeos());
        jsonGenerator.writeBooleanField("habilitation_accesReseauHospiway", object.getAccesReseauHospiway());
        jsonGenerator.writeBooleanField("habilitation_accesReseauIma", object.getAccesReseauIma());
        jsonGenerator.writeBooleanField("habilitation_accesReseauItelis", object.getAccesReseauItelis());
        jsonGenerator.writeBooleanField("habilitation_accesReseauKalixia", object.getAccesReseauKalixia());
        jsonGenerator.writeBooleanField("habilitation_accesReseauResmed", object.getAccesReseauResmed());
        jsonGenerator.writeBooleanField("habilitation_accesReseauSanteClair", object.getAccesReseauSanteClair());
        jsonGenerator.writeBooleanField("habilitation_accesReseauTeladoc", object.getAccesReseauTeladoc());
        // A null string is left out rather than written as JSON null; parse leaves a missing key
        // as null, so a null value still comes back as null after a round trip.
        if (object.getAccesReseauDalbevia() != null) {
            jsonGenerator
                    .writeStringField("habilitation_accesReseauDalbevia", object.getAccesReseauDalbevia());
        }
        jsonGenerator.writeBooleanField("habilitation_accesReseauViamedis", object.getAccesReseauViamedis());
        jsonGenerator.writeBooleanField("habilitation_afficherFormulaireCertificatScolarite", object.getAfficherFormulaireCertificatScolarite());
        jsonGenerator.writeBooleanField("habilitation_afficher_produits", object.getAfficherProduits());
        jsonGenerator.writeBooleanField("habilitation_affilie_consulterDonnees", object.getAffilieConsulterDonnees());
        jsonGenerator.writeBooleanField("habilitation_affilie_editerCertificatAffiliation", object.getAffilieEditerCertificatAffiliation());
        jsonGenerator.writeBooleanField("habilitation_affilie_modifierCourriel", object.getAffilieModifierCourriel());
        jsonGenerator.writeBooleanField("habilitation_affilie_modifierDonneesBancaires", object.getAffilieModifierDonneesBancaires());
        jsonGenerator.writeBooleanField("habilitation_affilie_modifierDonneesPostalesEtMobiles", object.getAffilieModifierDonneesPostalesEtMobiles());
        jsonGenerator.writeBooleanField("habilitation_appels_cotisation_consulter", object.getAppelsCotisationConsulter());
        jsonGenerator.writeBooleanField("habilitation_carteTiersPayant_editerNouvelle", object.getCarteTiersPayantEditerNouvelle());
        jsonGenerator.writeBooleanField("habilitation_carteTiersPayant_recuperer", object.getCarteTiersPayantRecuperer());
        jsonGenerator.writeBooleanField("habilitation_carte_tiers_payant_internationale", object.getCarteTiersPayantInternationale());
        jsonGenerator.writeBooleanField("habilitation_certificats_obama_care", object.getCertificatsObamaCare());
        jsonGenerator.writeBooleanField("habilitation_contact", object.getContact());
        jsonGenerator.writeBooleanField("habilitation_demandeRemboursement_recupererDemandes", object.getDemandeRemboursementRecupererDemandes());
        jsonGenerator.writeBooleanField("habilitation_editionCertificatAffiliation", object.getEditionCertificatAffiliation());
        jsonGenerator.writeBooleanField("habilitation_edition_nouvelle_carte_blanche", object.getEditionNouvelleCarteBlanche());
        jsonGenerator.writeBooleanField("habilitation_mes_documents", object.getMesDocuments());
        jsonGenerator.writeBooleanField("habilitation_priseEnChargeHospitaliere_consulter", object.getPriseEnChargeHospitaliereConsulter());
        jsonGenerator.writeBooleanField("habilitation_recupererLignesActesAnnuleesAnnulantes", object.getRecupererLignesActesAnnuleesAnnulantes());
        jsonGenerator.writeBooleanField("habilitation_remboursements_consulter", object.getRemboursementsConsulter());
        jsonGenerator.writeBooleanField("habilitation_remboursements_consulterReleve", object.getRemboursementsConsulterReleve());
        jsonGenerator.writeBooleanField("habilitation_remboursements_consulterRepartitionSoins", object.getRemboursementsConsulterRepartitionSoins());
        jsonGenerator.writeBooleanField("habilitation_reseauxSoins_rechercherPartenairesCarteBlanche", object.getReseauxSoinsRechercherPartenairesCarteBlanche());
        jsonGenerator.writeBooleanField("habilitation_reseauxSoins_rechercherPartenairesItelis", object.getReseauxSoinsRechercherPartenairesItelis());
        jsonGenerator.writeBooleanField("habilitation_reseauxSoins_rechercherPartenairesResmed", object.getReseauxSoinsRechercherPartenairesResmed());
        jsonGenerator.writeBooleanField("habilitation_reseauxSoins_rechercherPrestatairesHorsReseau", object.getReseauxSoinsRechercherPrestatairesHorsReseau());
        jsonGenerator.writeBooleanField("habilitation_reseauxSoins_recupeperFichePartenaireResmed", object.getRecupererFichePartenaireResmed());
        jsonGenerator.writeBooleanField("habilitation_teletransmission_demanderModification", object.getTeletransmissionDemanderModification());
        // Mirrors the opening check above, so the braces written always balance.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
