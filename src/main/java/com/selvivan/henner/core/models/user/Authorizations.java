/*
 * Holds a user's permission flags as one mutable bean that LoganSquare maps to and from JSON
 * through Authorizations$$JsonObjectMapper. That mapper builds the bean with the no-argument
 * constructor, fills it through the setters, and reads it back through the getters. Each field is
 * tied to a JSON key by a @JsonField name taken from the FIELD_NAME_ constants. Besides the plain
 * getters, a group of hasAuthorization accessors each return one of the same fields. equals and
 * hashCode cover the boolean fields and leave the single String field out, so the two always agree
 * with each other.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * The class declares no constructor, so Java supplies the public no-argument one that the mapper's
 * parse calls; adding a constructor with parameters removes it unless a no-argument one is also
 * written. The suppressed warning concerns hashCode reading fields that setters can change. If an
 * instance's flags change while it is a key in a HashMap or an element of a HashSet, it hashes
 * differently and can no longer be found there.
 */
@SuppressWarnings("NonFinalFieldReferencedInHashCode")
@JsonObject
public class Authorizations {

    private static final String FIELD_NAME_AFFILIATE_MANAGEMENT = "affiliate_management";
    private static final String FIELD_NAME_ACCES_RESEAU_ANGEL = "habilitation_accesReseauAngel";
    private static final String FIELD_NAME_ACCES_RESEAU_CARTE_BLANCHE = "habilitation_accesReseauCarteBlanche";
    private static final String FIELD_NAME_ACCES_RESEAU_GENERALI = "habilitation_accesReseauGenerali";
    private static final String FIELD_NAME_ACCES_RESEAU_GEOS = "habilitation_accesReseauGeos";
    private static final String FIELD_NAME_ACCES_RESEAU_HOSPIWAY = "habilitation_accesReseauHospiway";
    private static final String FIELD_NAME_ACCES_RESEAU_IMA = "habilitation_accesReseauIma";
    private static final String FIELD_NAME_ACCES_RESEAU_ITELIS = "habilitation_accesReseauItelis";
    private static final String FIELD_NAME_ACCES_RESEAU_KALIXIA = "habilitation_accesReseauKalixia";
    private static final String FIELD_NAME_ACCES_RESEAU_RESMED = "habilitation_accesReseauResmed";
    private static final String FIELD_NAME_ACCES_RESEAU_SANTE_CLAIR = "habilitation_accesReseauSanteClair";
    private static final String FIELD_NAME_ACCES_RESEAU_TELADOC = "habilitation_accesReseauTeladoc";
    /**
     * The only key whose value is stored as a String rather than a boolean.
     */
    private static final String FIELD_NAME_ACCES_RESEAU_DALBEVIA = "habilitation_accesReseauDalbevia";
    private static final String FIELD_NAME_ACCES_RESEAU_VIAMEDIS = "habilitation_accesReseauViamedis";
    private static final String FIELD_NAME_AFFICHER_FORMULAIRE_CERTIFICAT_SCOLARITE = "habilitation_afficherFormulaireCertificatScolarite";
    private static final String FIELD_NAME_AFFILIE_CONSULTER_DONNEES = "habilitation_affilie_consulterDonnees";
    private static final String FIELD_NAME_AFFILIE_EDITER_CERTIFICAT_AFFILIATION = "habilitation_affilie_editerCertificatAffiliation";
    private static final String FIELD_NAME_AFFILIE_MODIFIER_COURRIEL = "habilitation_affilie_modifierCourriel";
    private static final String FIELD_NAME_AFFILIE_MODIFIER_DONNEES_BANCAIRES = "habilitation_affilie_modifierDonneesBancaires";
    private static final String FIELD_NAME_AFFILIE_MODIFIER_DONNEES_POSTALES_ET_MOBILES = "habilitation_affilie_modifierDonneesPostalesEtMobiles";
    private static final String FIELD_NAME_APPELS_COTISATION_CONSULTER = "habilitation_appels_cotisation_consulter";
    private static final String FIELD_NAME_AFFICHE_PRODUITS = "habilitation_afficher_produits";
    private static final String FIELD_NAME_CARTE_TIERSPAYANT_EDITERNOUVELLE = "habilitation_carteTiersPayant_editerNouvelle";
    private static final String FIELD_NAME_CARTE_TIERSPAYANT_RECUPERER = "habilitation_carteTiersPayant_recuperer";
    private static final String FIELD_NAME_CARTE_TIERSPAYANT_INTERNATIONNALE = "habilitation_carte_tiers_payant_internationale";
    private static final String FIELD_NAME_CERTIFICAT_OBAMA_CARE = "habilitation_certificats_obama_care";
    private static final String FIELD_NAME_CONTACT = "habilitation_contact";
    private static final String FIELD_NAME_DEMANDE_REMBOURSEMENT_RECUPERER = "habilitation_demandeRemboursement_recupererDemandes";
    private static final String FIELD_NAME_EDITION_CERTIFICAT_AFFILIATION = "habilitation_editionCertificatAffiliation";
    private static final String FIELD_NAME_EDITION_NOUVELLE_CARTE_BLANCHE = "habilitation_edition_nouvelle_carte_blanche";
    private static final String FIELD_NAME_MES_DOCUMENTS = "habilitation_mes_documents";
    private static final String FIELD_NAME_PRISE_EN_CHARGES_HOSPITALIERES = "habilitation_priseEnChargeHospitaliere_consulter";
    private static final String FIELD_NAME_RECUPERER_LIGNES_ACTES_ANNULEES = "habilitation_recupererLignesActesAnnuleesAnnulantes";
    private static final String FIELD_NAME_REMBOURSEMENTS_CONSULTER_RELEVE = "habilitation_remboursements_consulterReleve";
    private static final String FIELD_NAME_REMBOURSEMENTS_CONSULTER_REPARTITION_SOINS = "habilitation_remboursements_consulterRepartitionSoins";
    private static final String FIELD_NAME_REMBOURSEMENTS_CONSULTER = "habilitation_remboursements_consulter";
    private static final String FIELD_NAME_RESEAUX_SOINS_RECHERCHER_PARTENAIRES_CARTE_BLANCHE = "habilitation_reseauxSoins_rechercherPartenairesCarteBlanche";
    private static final String FIELD_NAME_RESEAUX_SOINS_RECHERCHER_PARTENAIRES_ITELIS = "habilitation_reseauxSoins_rechercherPartenairesItelis";
    private static final String FIELD_NAME_RESEAUX_SOINS_RECHERCHER_PARTENAIRES_RESMED = "habilitation_reseauxSoins_rechercherPartenairesResmed";
    private static final String FIELD_NAME_RESEAUX_SOINS_RECHERCHER_PRESTATAIRES_HORS_RESEAU = "habilitation_reseauxSoins_rechercherPrestatairesHorsReseau";
    private static final String FIELD_NAME_RESEAUX_SOINS_RECUPERER_FICHE_ADHERENT_RESMED = "habilitation_reseauxSoins_recupeperFichePartenaireResmed";
    private static final String FIELD_NAME_TELETRANSMISSION_DEMANDER_MODIFICATION = "habilitation_teletransmission_demanderModification";

    /**
     * All fields but one are primitive booleans, so a key missing from the JSON leaves its flag
     * false, and after parsing an absent key cannot be told apart from an explicit false. Outside
     * this class the fields are reached only through the accessors below, which is how the mapper
     * sets and reads them.
     */
    @JsonField(name = FIELD_NAME_CONTACT) private boolean contact;
    @JsonField(name = FIELD_NAME_MES_DOCUMENTS) private boolean mesDocuments;
    @JsonField(name = FIELD_NAME_CERTIFICAT_OBAMA_CARE) private boolean certificatsObamaCare;
    @JsonField(name = FIELD_NAME_REMBOURSEMENTS_CONSULTER) private boolean remboursementsConsulter;
    @JsonField(name = FIELD_NAME_REMBOURSEMENTS_CONSULTER_REPARTITION_SOINS) private boolean remboursementsConsulterRepartitionSoins;
    @JsonField(name = FIELD_NAME_AFFILIE_CONSULTER_DONNEES) private boolean affilieConsulterDonnees;
    @JsonField(name = FIELD_NAME_AFFILIE_MODIFIER_DONNEES_POSTALES_ET_MOBILES) private boolean affilieModifierDonneesPostalesEtMobiles;
    @JsonField(name = FIELD_NAME_AFFILIE_MODIFIER_COURRIEL) private boolean affilieModifierCourriel;
    @JsonField(name = FIELD_NAME_AFFILIE_MODIFIER_DONNEES_BANCAIRES) private boolean affilieModifierDonneesBancaires;
    @JsonField(name = FIELD_NAME_EDITION_NOUVELLE_CARTE_BLANCHE) private boolean editionNouvelleCarteBlanche;
    @JsonField(name = FIELD_NAME_CARTE_TIERSPAYANT_RECUPERER) private boolean carteTiersPayantRecuperer;
    @JsonField(name = FIELD_NAME_CARTE_TIERSPAYANT_EDITERNOUVELLE) private boolean carteTiersPayantEditerNouvelle;
    @JsonField(name = FIELD_NAME_CARTE_TIERSPAYANT_INTERNATIONNALE) private boolean carteTiersPayantInternationale;
    @JsonField(name = FIELD_NAME_APPELS_COTISATION_CONSULTER) private boolean appelsCotisationConsulter;
    @JsonField(name = FIELD_NAME_REMBOURSEMENTS_CONSULTER_RELEVE) private boolean remboursementsConsulterReleve;
    @JsonField(name = FIELD_NAME_PRISE_EN_CHARGES_HOSPITALIERES) private boolean priseEnChargeHospitaliereConsulter;
    @JsonField(name = FIELD_NAME_EDITION_CERTIFICAT_AFFILIATION) private boolean editionCertificatAffiliation;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_RESMED) private boolean accesReseauResmed;
    @JsonField(name = FIELD_NAME_DEMANDE_REMBOURSEMENT_RECUPERER) private boolean demandeRemboursementRecupererDemandes;
    @JsonField(name = FIELD_NAME_AFFILIE_EDITER_CERTIFICAT_AFFILIATION) private boolean affilieEditerCertificatAffiliation;
    @JsonField(name = FIELD_NAME_TELETRANSMISSION_DEMANDER_MODIFICATION) private boolean teletransmissionDemanderModification;
    @JsonField(name = FIELD_NAME_RESEAUX_SOINS_RECHERCHER_PARTENAIRES_CARTE_BLANCHE) private boolean reseauxSoinsRechercherPartenairesCarteBlanche;
    @JsonField(name = FIELD_NAME_RESEAUX_SOINS_RECHERCHER_PRESTATAIRES_HORS_RESEAU) private boolean reseauxSoinsRechercherPrestatairesHorsReseau;
    @JsonField(name = FIELD_NAME_RESEAUX_SOINS_RECHERCHER_PARTENAIRES_RESMED) private boolean reseauxSoinsRechercherPartenairesResmed;
    @JsonField(name = FIELD_NAME_RESEAUX_SOINS_RECUPERER_FICHE_ADHERENT_RESMED) private boolean recupererFichePartenaireResmed;
    @JsonField(name = FIELD_NAME_RESEAUX_SOINS_RECHERCHER_PARTENAIRES_ITELIS) private boolean reseauxSoinsRechercherPartenairesItelis;

    /**
     * This group is handled exactly like the one above: the blank line has no effect on parsing,
     * and both groups take part in equals and hashCode.
     */
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_CARTE_BLANCHE) private boolean accesReseauCarteBlanche;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_KALIXIA) private boolean accesReseauKalixia;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_VIAMEDIS) private boolean accesReseauViamedis;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_ITELIS) private boolean accesReseauItelis;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_SANTE_CLAIR) private boolean accesReseauSanteClair;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_GENERALI) private boolean accesReseauGenerali;
    @JsonField(name = FIELD_NAME_AFFICHER_FORMULAIRE_CERTIFICAT_SCOLARITE) private boolean afficherFormulaireCertificatScolarite;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_TELADOC) private boolean accesReseauTeladoc;
    @JsonField(name = FIELD_NAME_AFFILIATE_MANAGEMENT) private boolean affiliateManagement;
    @JsonField(name = FIELD_NAME_RECUPERER_LIGNES_ACTES_ANNULEES) private boolean recupererLignesActesAnnuleesAnnulantes;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_HOSPIWAY) private boolean accesReseauHospiway;
    /**
     * The only non-boolean field. It starts null and stays null when its key is absent or holds
     * JSON null. It is the one field serialize may omit and equals ignores, so callers must check
     * it for null before use.
     */
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_DALBEVIA) private String accesReseauDalbevia;
    @JsonField(name = FIELD_NAME_AFFICHE_PRODUITS) private boolean afficherProduits;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_ANGEL) private boolean accesReseauAngel;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_IMA) private boolean accesReseauIma;
    @JsonField(name = FIELD_NAME_ACCES_RESEAU_GEOS) private boolean accesReseauGeos;

    /**
     * The getter and setter pairs below are plain field reads and writes with no checks. The
     * mapper calls the setters from parseField and the getters from serialize by exact method
     * name, so renaming one requires changing the mapper to match. Boolean getters use the get
     * prefix rather than is.
     */
    public boolean getAccesReseauAngel() {
        return accesReseauAngel;
    }

    /**
     * Like every setter here, it overwrites unconditionally, so when a key appears twice in the
     * JSON the second call replaces the first value.
     */
    public void setAccesReseauAngel(boolean accesReseauAngel) {
        this.accesReseauAngel = accesReseauAngel;
    }

    public boolean getAccesReseauCarteBlanche() {
        return accesReseauCarteBlanche;
    }

    public void setAccesReseauCarteBlanche(boolean accesReseauCarteBlanche) {
        this.accesReseauCarteBlanche = accesReseauCarteBlanche;
    }

    public boolean getAccesReseauGenerali() {
        return accesReseauGenerali;
    }

    public void setAccesReseauGenerali(boolean accesReseauGenerali) {
        this.accesReseauGenerali = accesReseauGenerali;
    }

    public boolean getAccesReseauGeos() {
        return accesReseauGeos;
    }

    public void setAccesReseauGeos(boolean accesReseauGeos) {
        this.accesReseauGeos = accesReseauGeos;
    }

    public boolean getAccesReseauHospiway() {
        return accesReseauHospiway;
    }

    public void setAccesReseauHospiway(boolean accesReseauHospiway) {
        this.accesReseauHospiway = accesReseauHospiway;
    }

    public boolean getAccesReseauIma() {
        return accesReseauIma;
    }

    public void setAccesReseauIma(boolean accesReseauIma) {
        this.accesReseauIma = accesReseauIma;
    }

    public boolean getAccesReseauItelis() {
        return accesReseauItelis;
    }

    public void setAccesReseauItelis(boolean accesReseauItelis) {
        this.accesReseauItelis = accesReseauItelis;
    }

    public boolean getAccesReseauKalixia() {
        return accesReseauKalixia;
    }

    public void setAccesReseauKalixia(boolean accesReseauKalixia) {
        this.accesReseauKalixia = accesReseauKalixia;
    }

    public boolean getAccesReseauResmed() {
        return accesReseauResmed;
    }

    public void setAccesReseauResmed(boolean accesReseauResmed) {
        this.accesReseauResmed = accesReseauResmed;
    }

    /**
     * Returns null whenever the parsed key was missing, JSON null, an object or an array, and
     * after the matching setter was given null.
     */
    public String getAccesReseauDalbevia() {
        return accesReseauDalbevia;
    }

    /**
     * Accepts null; a null value makes serialize leave this key out, and no value set here ever
     * changes the result of equals or hashCode.
     */
    public void setAccesReseauDalbevia(String accesReseauDalbevia) {
        this.accesReseauDalbevia = accesReseauDalbevia;
    }

    public boolean getAccesReseauSanteClair() {
        return accesReseauSanteClair;
    }

    public void setAccesReseauSanteClair(boolean accesReseauSanteClair) {
        this.accesReseauSanteClair = accesReseauSanteClair;
    }

    public boolean getAccesReseauTeladoc() {
        return accesReseauTeladoc;
    }

    public void setAccesReseauTeladoc(boolean accesReseauTeladoc) {
        this.accesReseauTeladoc = accesReseauTeladoc;
    }

    public boolean getAccesReseauViamedis() {
        return accesReseauViamedis;
    }

    public void setAccesReseauViamedis(boolean accesReseauViamedis) {
        this.accesReseauViamedis = accesReseauViamedis;
    }

    public boolean getAffilieConsulterDonnees() {
        return affilieConsulterDonnees;
    }

    public void setAffilieConsulterDonnees(boolean affilieConsulterDonnees) {
        this.affilieConsulterDonnees = affilieConsulterDonnees;
    }


    /**
     * Also read by hasAuthorizationF. This flag is separate from editionCertificatAffiliation
     * below: the two come from different JSON keys and need not agree.
     */
    public boolean getAffilieEditerCertificatAffiliation() {
        return affilieEditerCertificatAffiliation;
    }

    public void setAffilieEditerCertificatAffiliation(boolean affilieEditerCertificatAffiliation) {
        this.affilieEditerCertificatAffiliation = affilieEditerCertificatAffiliation;
    }

    /**
     * Also read by hasAuthorizationS, so both accessors always return the same value.
     */
    public boolean getAffilieModifierCourriel() {
        return affilieModifierCourriel;
    }

    public void setAffilieModifierCourriel(boolean affilieModifierCourriel) {
        this.affilieModifierCourriel = affilieModifierCourriel;
    }

    /**
     * Also read by hasAuthorizationT, so both accessors always return the same value.
     */
    public boolean getAffilieModifierDonneesBancaires() {
        return affilieModifierDonneesBancaires;
    }

    public void setAffilieModifierDonneesBancaires(boolean affilieModifierDonneesBancaires) {
        this.affilieModifierDonneesBancaires = affilieModifierDonneesBancaires;
    }

    /**
     * Also read by hasAuthorizationU, so both accessors always return the same value.
     */
    public boolean getAffilieModifierDonneesPostalesEtMobiles() {
        return affilieModifierDonneesPostalesEtMobiles;
    }

    public void setAffilieModifierDonneesPostalesEtMobiles(boolean affilieModifierDonneesPostalesEtMobiles) {
        this.affilieModifierDonneesPostalesEtMobiles = affilieModifierDonneesPostalesEtMobiles;
    }

    /**
     * Also read by hasAuthorizationX, so both accessors always return the same value.
     */
    public boolean getCarteTiersPayantRecuperer() {
        return carteTiersPayantRecuperer;
    }

    public void setCarteTiersPayantRecuperer(boolean carteTiersPayantRecuperer) {
        this.carteTiersPayantRecuperer = carteTiersPayantRecuperer;
    }

    /**
     * Also read by hasAuthorizationM, so both accessors always return the same value.
     */
    public boolean getCarteTiersPayantEditerNouvelle() {
        return carteTiersPayantEditerNouvelle;
    }

    public void setCarteTiersPayantEditerNouvelle(boolean carteTiersPayantEditerNouvelle) {
        this.carteTiersPayantEditerNouvelle = carteTiersPayantEditerNouvelle;
    }

    public boolean getCarteTiersPayantInternationale() {
        return carteTiersPayantInternationale;
    }

    public void setCarteTiersPayantInternationale(boolean carteTiersPayantInternationale) {
        this.carteTiersPayantInternationale = carteTiersPayantInternationale;
    }

    public boolean getCertificatsObamaCare() {
        return certificatsObamaCare;
    }

    public void setCertificatsObamaCare(boolean certificatsObamaCare) {
        this.certificatsObamaCare = certificatsObamaCare;
    }

    public boolean getContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    /**
     * Filled from habilitation_editionCertificatAffiliation, a different key from the one behind
     * getAffilieEditerCertificatAffiliation, so the two can differ for the same user.
     */
    public boolean getEditionCertificatAffiliation() {
        return editionCertificatAffiliation;
    }

    public void setEditionCertificatAffiliation(boolean editionCertificatAffiliation) {
        this.editionCertificatAffiliation = editionCertificatAffiliation;
    }

    public boolean getEditionNouvelleCarteBlanche() {
        return editionNouvelleCarteBlanche;
    }

    public void setEditionNouvelleCarteBlanche(boolean editionNouvelleCarteBlanche) {
        this.editionNouvelleCarteBlanche = editionNouvelleCarteBlanche;
    }

    public boolean getMesDocuments() {
        return mesDocuments;
    }

    public void setMesDocuments(boolean mesDocuments) {
        this.mesDocuments = mesDocuments;
    }

    public boolean getPriseEnChargeHospitaliereConsulter() {
        return priseEnChargeHospitaliereConsulter;
    }

    public void setPriseEnChargeHospitaliereConsulter(boolean priseEnChargeHospitaliereConsulter) {
        this.priseEnChargeHospitaliereConsulter = priseEnChargeHospitaliereConsulter;
    }

    public boolean getRecupererLignesActesAnnuleesAnnulantes() {
        return recupererLignesActesAnnuleesAnnulantes;
    }

    public void setRecupererLignesActesAnnuleesAnnulantes(boolean recupererLignesActesAnnuleesAnnulantes) {
        this.recupererLignesActesAnnuleesAnnulantes = recupererLignesActesAnnuleesAnnulantes;
    }

    public boolean getRemboursementsConsulter() {
        return remboursementsConsulter;
    }

    public void setRemboursementsConsulter(boolean remboursementsConsulter) {
        this.remboursementsConsulter = remboursementsConsulter;
    }

    public boolean getRemboursementsConsulterRepartitionSoins() {
        return remboursementsConsulterRepartitionSoins;
    }

    public void setRemboursementsConsulterRepartitionSoins(boolean remboursementsConsulterRepartitionSoins) {
        this.remboursementsConsulterRepartitionSoins = remboursementsConsulterRepartitionSoins;
    }

    /**
     * Also read by hasAuthorizationV, so both accessors always return the same value.
     */
    public boolean getAppelsCotisationConsulter() {
        return appelsCotisationConsulter;
    }

    public void setAppelsCotisationConsulter(boolean appelsCotisationConsulter) {
        this.appelsCotisationConsulter = appelsCotisationConsulter;
    }

    public boolean getRemboursementsConsulterReleve() {
        return remboursementsConsulterReleve;
    }

    public void setRemboursementsConsulterReleve(boolean remboursementsConsulterReleve) {
        this.remboursementsConsulterReleve = remboursementsConsulterReleve;
    }

    /**
     * Declaring these setters ahead of their getters has no effect, since the mapper finds methods
     * by name, not by position.
     */
    public void setAfficherFormulaireCertificatScolarite(boolean afficherFormulaireCertificatScolarite) {
        this.afficherFormulaireCertificatScolarite = afficherFormulaireCertificatScolarite;
    }

    public void setAffiliateManagement(boolean affiliateManagement) {
        this.affiliateManagement = affiliateManagement;
    }

    public boolean getAfficherFormulaireCertificatScolarite() {
        return afficherFormulaireCertificatScolarite;
    }

    /**
     * Backs affiliate_management, the only key without the habilitation_ prefix; the mapper
     * matches that literal exactly.
     */
    public boolean getAffiliateManagement() {
        return affiliateManagement;
    }

    public void setAfficherProduits(boolean afficherProduits) {
        this.afficherProduits = afficherProduits;
    }

    /**
     * Also read by hasAuthorizationY, so both accessors always return the same value.
     */
    public boolean getAfficherProduits() {
        return afficherProduits;
    }

    public boolean getDemandeRemboursementRecupererDemandes() {
        return demandeRemboursementRecupererDemandes;
    }

    public void setDemandeRemboursementRecupererDemandes(boolean demandeRemboursementRecupererDemandes) {
        this.demandeRemboursementRecupererDemandes = demandeRemboursementRecupererDemandes;
    }

    /**
     * Also read by hasAuthorizationPaid, so both accessors always return the same value.
     */
    public boolean getTeletransmissionDemanderModification() {
        return teletransmissionDemanderModification;
    }

    public void setTeletransmissionDemanderModification(boolean teletransmissionDemanderModification) {
        this.teletransmissionDemanderModification = teletransmissionDemanderModification;
    }

    public boolean getReseauxSoinsRechercherPartenairesCarteBlanche() {
        return reseauxSoinsRechercherPartenairesCarteBlanche;
    }

    public void setReseauxSoinsRechercherPartenairesCarteBlanche(boolean reseauxSoinsRechercherPartenairesCarteBlanche) {
        this.reseauxSoinsRechercherPartenairesCarteBlanche = reseauxSoinsRechercherPartenairesCarteBlanche;
    }

    public boolean getReseauxSoinsRechercherPrestatairesHorsReseau() {
        return reseauxSoinsRechercherPrestatairesHorsReseau;
    }

    public void setReseauxSoinsRechercherPrestatairesHorsReseau(boolean reseauxSoinsRechercherPrestatairesHorsReseau) {
        this.reseauxSoinsRechercherPrestatairesHorsReseau = reseauxSoinsRechercherPrestatairesHorsReseau;
    }

    public boolean getReseauxSoinsRechercherPartenairesResmed() {
        return reseauxSoinsRechercherPartenairesResmed;
    }

    public void setReseauxSoinsRechercherPartenairesResmed(boolean reseauxSoinsRechercherPartenairesResmed) {
        this.reseauxSoinsRechercherPartenairesResmed = reseauxSoinsRechercherPartenairesResmed;
    }

    public boolean getRecupererFichePartenaireResmed() {
        return recupererFichePartenaireResmed;
    }

    public void setRecupererFichePartenaireResmed(boolean recupererFichePartenaireResmed) {
        this.recupererFichePartenaireResmed = recupererFichePartenaireResmed;
    }

    public boolean getReseauxSoinsRechercherPartenairesItelis() {
        return reseauxSoinsRechercherPartenairesItelis;
    }

    public void setReseauxSoinsRechercherPartenairesItelis(boolean reseauxSoinsRechercherPartenairesItelis) {
        this.reseauxSoinsRechercherPartenairesItelis = reseauxSoinsRechercherPartenairesItelis;
    }

    /**
     * The letters AppSession.hasAuthorization* reads, each one flag (chosen from what its callers gate).
     */
    public boolean hasAuthorizationD() { return reseauxSoinsRechercherPartenairesCarteBlanche; }
    /**
     * Like the one above, this accessor and the ones after it are direct field reads: none
     * combines flags, and none has a side effect. Every field they read also has its own plain
     * getter, so for example hasAuthorizationM() and getCarteTiersPayantEditerNouvelle() always
     * agree. The mapper calls none of them, so they play no part in JSON.
     */
    public boolean hasAuthorizationF() { return affilieEditerCertificatAffiliation; }
    public boolean hasAuthorizationK() { return reseauxSoinsRechercherPartenairesResmed; }
    public boolean hasAuthorizationM() { return carteTiersPayantEditerNouvelle; }
    /**
     * Reads the field set by setTeletransmissionDemanderModification, which the mapper fills from
     * habilitation_teletransmission_demanderModification.
     */
    public boolean hasAuthorizationPaid() { return teletransmissionDemanderModification; }
    public boolean hasAuthorizationR() { return accesReseauGeos; }
    public boolean hasAuthorizationS() { return affilieModifierCourriel; }
    public boolean hasAuthorizationT() { return affilieModifierDonneesBancaires; }
    public boolean hasAuthorizationU() { return affilieModifierDonneesPostalesEtMobiles; }
    public boolean hasAuthorizationV() { return appelsCotisationConsulter; }
    public boolean hasAuthorizationW() { return accesReseauTeladoc; }
    public boolean hasAuthorizationX() { return carteTiersPayantRecuperer; }
    public boolean hasAuthorizationY() { return afficherProduits; }

    /**
     * Value equality over the forty-one boolean flags only. The String flag
     * accesReseauDalbevia takes no part in it.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut: an object always equals itself, so the field comparisons are skipped.
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Authorizations even with identical flags; a null argument gives false.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // The cast cannot fail, because the class check above has already matched.
        final Authorizations authorizations = (Authorizations) obj;

        // Compares every boolean field pairwise with &&, so the first mismatch ends the check; the
        // order of the terms does not change the result. A boolean field added to the class must
        // be added here and in hashCode, or two objects differing only in that flag would compare
        // equal.
        return contact == authorizations.contact
                && mesDocuments == authorizations.mesDocuments
                && certificatsObamaCare == authorizations.certificatsObamaCare
                && remboursementsConsulter == authorizations.remboursementsConsulter
                && remboursementsConsulterRepartitionSoins == authorizations.remboursementsConsulterRepartitionSoins
                && affilieConsulterDonnees == authorizations.affilieConsulterDonnees
                && affilieModifierDonneesPostalesEtMobiles == authorizations.affilieModifierDonneesPostalesEtMobiles
                && affilieModifierCourriel == authorizations.affilieModifierCourriel
                && affilieModifierDonneesBancaires == authorizations.affilieModifierDonneesBancaires
                && editionNouvelleCarteBlanche == authorizations.editionNouvelleCarteBlanche
                && carteTiersPayantRecuperer == authorizations.carteTiersPayantRecuperer
                && carteTiersPayantEditerNouvelle == authorizations.carteTiersPayantEditerNouvelle
                && carteTiersPayantInternationale == authorizations.carteTiersPayantInternationale
                && appelsCotisationConsulter == authorizations.appelsCotisationConsulter
                && remboursementsConsulterReleve == authorizations.remboursementsConsulterReleve
                && priseEnChargeHospitaliereConsulter == authorizations.priseEnChargeHospitaliereConsulter
                && editionCertificatAffiliation == authorizations.editionCertificatAffiliation
                && accesReseauResmed == authorizations.accesReseauResmed
                && demandeRemboursementRecupererDemandes == authorizations.demandeRemboursementRecupererDemandes
                && affilieEditerCertificatAffiliation == authorizations.affilieEditerCertificatAffiliation
                && teletransmissionDemanderModification == authorizations.teletransmissionDemanderModification
                && reseauxSoinsRechercherPartenairesCarteBlanche == authorizations.reseauxSoinsRechercherPartenairesCarteBlanche
                && reseauxSoinsRechercherPrestatairesHorsReseau == authorizations.reseauxSoinsRechercherPrestatairesHorsReseau
                && reseauxSoinsRechercherPartenairesResmed == authorizations.reseauxSoinsRechercherPartenairesResmed
                && recupererFichePartenaireResmed == authorizations.recupererFichePartenaireResmed
                && reseauxSoinsRechercherPartenairesItelis == authorizations.reseauxSoinsRechercherPartenairesItelis

                && accesReseauCarteBlanche == authorizations.accesReseauCarteBlanche
                && accesReseauKalixia == authorizations.accesReseauKalixia
                && accesReseauViamedis == authorizations.accesReseauViamedis
                && accesReseauItelis == authorizations.accesReseauItelis
                && accesReseauSanteClair == authorizations.accesReseauSanteClair
                && accesReseauGenerali == authorizations.accesReseauGenerali
                && afficherFormulaireCertificatScolarite == authorizations.afficherFormulaireCertificatScolarite
                && accesReseauTeladoc == authorizations.accesReseauTeladoc
                && affiliateManagement == authorizations.affiliateManagement
                && recupererLignesActesAnnuleesAnnulantes == authorizations.recupererLignesActesAnnuleesAnnulantes
                && accesReseauHospiway == authorizations.accesReseauHospiway
                && afficherProduits == authorizations.afficherProduits
                && accesReseauAngel == authorizations.accesReseauAngel
                && accesReseauIma == authorizations.accesReseauIma
                && accesReseauGeos == authorizations.accesReseauGeos;
    }

    /**
     * Hashes the same forty-one fields that equals compares, so equal objects always get equal
     * hashes. Objects.hash boxes each flag into a Boolean (hash 1231 for true, 1237 for false) and
     * folds them as result = 31 * result + h, starting from 1. With contact true and mesDocuments
     * false, the running value is 31 * (31 + 1231) + 1237 = 40359 before the third field. The int
     * arithmetic wraps around on overflow, which is harmless for a hash. Objects differing only in
     * the String field hash the same.
     */
    @Override
    public int hashCode() {
        // The varargs call builds a new forty-one-element array on each call, and the result is
        // not cached, so changing any boolean flag through a setter changes the next value
        // returned.
        return Objects.hash(contact, mesDocuments, certificatsObamaCare, remboursementsConsulter,
                remboursementsConsulterRepartitionSoins, affilieConsulterDonnees,
                affilieModifierDonneesPostalesEtMobiles, affilieModifierCourriel, affilieModifierDonneesBancaires,
                editionNouvelleCarteBlanche, carteTiersPayantRecuperer, carteTiersPayantEditerNouvelle,
                carteTiersPayantInternationale, appelsCotisationConsulter, remboursementsConsulterReleve,
                priseEnChargeHospitaliereConsulter, editionCertificatAffiliation, accesReseauResmed,
                demandeRemboursementRecupererDemandes, affilieEditerCertificatAffiliation,
                teletransmissionDemanderModification, reseauxSoinsRechercherPartenairesCarteBlanche,
                reseauxSoinsRechercherPrestatairesHorsReseau, reseauxSoinsRechercherPartenairesResmed,
                recupererFichePartenaireResmed, reseauxSoinsRechercherPartenairesItelis, accesReseauCarteBlanche,
                accesReseauKalixia, accesReseauViamedis, accesReseauItelis, accesReseauSanteClair,
                accesReseauGenerali, afficherFormulaireCertificatScolarite, accesReseauTeladoc, affiliateManagement,
                recupererLignesActesAnnuleesAnnulantes, accesReseauHospiway, afficherProduits, accesReseauAngel,
                accesReseauIma, accesReseauGeos);
    }
}
