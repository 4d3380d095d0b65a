/*
 * Holds one refund record as read from JSON. Amounts are floats, identifiers are ints, status and
 * display flags are booleans, dates are Joda LocalDate, and codes and labels are strings,
 * alongside a nested Beneficiary and two lists of GenericKeyValueItem. The @JsonObject and
 * @JsonField annotations tie the class to LoganSquare, whose Refund$$JsonObjectMapper creates it
 * with the no-argument constructor and fills it through the setters. The setters and getters are
 * therefore the path JSON data takes in and out. Besides plain accessors, the class offers
 * beneficiary name and code helpers that cope with a missing beneficiary, plus value-based equals
 * and hashCode.
 */
package com.selvivan.henner.core.models.refund;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.user.Beneficiary;

import d.e.a.a.converters.LocalDateConverter;

import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;

/**
 * The mapper calls new Refund(), so a no-argument constructor must keep existing; adding a
 * constructor with arguments means declaring an explicit no-argument one as well.
 */
@JsonObject
@SuppressLint("ParcelCreator")
public class Refund implements Parcelable {

    /**
     * Read and written under the JSON key "ayantDroit", not "beneficiary". It stays null when that
     * key is absent; in that case getBeneficiaryName returns an empty string and
     * getBeneficiaryCode returns null.
     */
    @JsonField
    private Beneficiary beneficiary;

    @JsonField
    private String codeDeviseDepense;
    /**
     * The mapper reads this value as a double and casts it to float, so a JSON 3 becomes 3.0f and
     * is written back as a number. A null value or an absent key gives 0.0f.
     */
    @JsonField
    private float codeMoyenDePaiement;
    @JsonField
    private String commentaireGestion;
    /**
     * Each LocalDate field names LocalDateConverter, and the mapper routes the matching key
     * through one shared instance of it. LocalDate has no time or zone, so two values on the same
     * calendar day are equal in equals.
     */
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateDebutSoins;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateFinSoins;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateDecompteDeclarable;
    /**
     * String fields stay null when their key is absent, and the mapper then writes no key for them
     * on output.
     */
    @JsonField
    private String codeActe;
    @JsonField
    private String codeDevise;
    /**
     * CodeFamilleActes
     */
    @JsonField
    private String codeFamilleActes;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateDecompteCreation;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateDecompteMiseAJour;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateDecompteReception;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateDecompteTraitement;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateEmission;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateLotDecompteCreation;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateLotDecompteTraitement;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateReglementEmission;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateReglementLiberation;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateRelance1;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateRelance2;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateReleveEmission;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateReleveLiberation;
    /**
     * Booleans default to false when the key is absent or null. The mapper always writes them
     * back, so an absent value returns as an explicit false.
     */
    @JsonField
    private boolean envoiPieceJustificativeElectroniquementPossible;
    @JsonField
    private String libelleActe;
    @JsonField
    private String libelleFamilleActes;
    /**
     * Amounts are single-precision floats. A JSON 1234567.89 is parsed as a double and cast,
     * ending as 1234567.875, and absent or null amounts stay 0.0f.
     */
    @JsonField
    private float montantDepense;
    @JsonField
    private float montantDepenseEnDeviseDepense;
    @JsonField
    private float montantRembourseParAutresMutuelles;
    @JsonField
    private float montantRembourseParMutuelle;
    @JsonField
    private float montantRembourseParSecuriteSociale;
    @JsonField
    private float montantReglement;

    /**
     * This list is null when the key is absent or its value is not an array, but an empty
     * ArrayList for []; equals and hashCode treat those two cases as different. The setter stores
     * the list it receives and the getter returns that same reference, so changing the list's
     * contents changes this refund's equality and hash.
     */
    @JsonField
    private List<GenericKeyValueItem> piecesJustificativesManquantes;
    @JsonField
    private List<GenericKeyValueItem> piecesJustificativesTransmises;

    // Indicateur : Decompte contient SS (true or false)
    @JsonField
    private boolean indicateurDecompteSS;
    /**
     * Identifiers are plain ints: absent or null JSON values leave 0, so 0 cannot be told apart
     * from an identifier that was never sent.
     */
    @JsonField
    private int identifiantLigneActe;
    @JsonField
    private int identifiantDemandeRemboursement;
    @JsonField
    private boolean indicateurLigneActeRejete;
    @JsonField
    private int identifiantReleve;
    @JsonField
    private int identifiantDecompte;
    @JsonField
    private boolean indicateurAnnulationDecompteTiers;
    @JsonField
    private int identifiantDecompteAnnulant;
    @JsonField
    private int identifiantDecompteAnnule;
    /**
     * pieceJustificativeManquante
     */
    @JsonField
    private boolean pieceJustificativeManquante;
    /**
     * Uses the same float storage and 0.0f default as the amounts above.
     */
    @JsonField
    private float resteACharge;

    /**
     * {{L'affichage des rubriques du décompte }}
     */
    @JsonField
    private boolean estAAfficherSECU;
    @JsonField
    private boolean estAAfficherRemboursementHenner;
    @JsonField
    private boolean estAAfficherResteACharge;
    @JsonField
    private boolean estAAfficherAutresMutuelles;

    /**
     * The mapper calls these accessor names for each JSON key, so renaming any getter or setter
     * here requires the matching call in Refund$$JsonObjectMapper to change as well.
     */
    public int getIdentifiantDecompte() {
        return identifiantDecompte;
    }

    public void setDateReleveEmission(LocalDate dateReleveEmission) {
        this.dateReleveEmission = dateReleveEmission;
    }

    public int getIdentifiantDecompteAnnulant() {
        return identifiantDecompteAnnulant;
    }

    public void setDateReleveLiberation(LocalDate dateReleveLiberation) {
        this.dateReleveLiberation = dateReleveLiberation;
    }

    public void setEnvoiPieceJustificativeElectroniquementPossible(boolean envoiPieceJustificativeElectroniquementPossible) {
        this.envoiPieceJustificativeElectroniquementPossible = envoiPieceJustificativeElectroniquementPossible;
    }

    public int getIdentifiantDecompteAnnule() {
        return identifiantDecompteAnnule;
    }

    public void setEstAAfficherAutresMutuelles(boolean yNotNull) {
        this.estAAfficherAutresMutuelles = yNotNull;
    }

    public int getIdentifiantDemandeRemboursement() {
        return identifiantDemandeRemboursement;
    }

    public void setEstAAfficherRemboursementHenner(boolean estAAfficherRemboursementHenner) {
        this.estAAfficherRemboursementHenner = estAAfficherRemboursementHenner;
    }

    public int getIdentifiantLigneActe() {
        return identifiantLigneActe;
    }

    public void setEstAAfficherResteACharge(boolean yNotNull) {
        this.estAAfficherResteACharge = yNotNull;
    }

    public int getIdentifiantReleve() {
        return identifiantReleve;
    }

    /**
     * Boolean getters are named with get rather than is, and the mapper calls them by exactly
     * these names.
     */
    public boolean getIndicateurLigneActeRejete() {
        return indicateurLigneActeRejete;
    }

    public void setEstAAfficherSECU(boolean estAAfficherSECU) {
        this.estAAfficherSECU = estAAfficherSECU;
    }

    public String getLibelleActe() {
        return libelleActe;
    }

    public void setIdentifiantDecompte(int identifiantDecompte) {
        this.identifiantDecompte = identifiantDecompte;
    }

    public String getLibelleFamilleActes() {
        return libelleFamilleActes;
    }

    public void setIdentifiantDecompteAnnulant(int identifiantDecompteAnnulant) {
        this.identifiantDecompteAnnulant = identifiantDecompteAnnulant;
    }

    public float getMontantDepense() {
        return montantDepense;
    }

    public void setIdentifiantDecompteAnnule(int identifiantDecompteAnnule) {
        this.identifiantDecompteAnnule = identifiantDecompteAnnule;
    }

    public float getMontantDepenseEnDeviseDepense() {
        return montantDepenseEnDeviseDepense;
    }

    public float getMontantReglement() {
        return montantReglement;
    }

    public void setIdentifiantDemandeRemboursement(int idDemRem) {
        this.identifiantDemandeRemboursement = idDemRem;
    }

    public float getMontantRembourseParAutresMutuelles() {
        return montantRembourseParAutresMutuelles;
    }

    public void setIdentifiantLigneActe(int idLAc) {
        this.identifiantLigneActe = idLAc;
    }

    public float getMontantRembourseParMutuelle() {
        return montantRembourseParMutuelle;
    }

    public void setIdentifiantReleve(int identifiantReleve) {
        this.identifiantReleve = identifiantReleve;
    }

    public float getMontantRembourseParSecuriteSociale() {
        return montantRembourseParSecuriteSociale;
    }

    public void setIndicateurAnnulationDecompteTiers(boolean indicateurAnnulationDecompteTiers) {
        this.indicateurAnnulationDecompteTiers = indicateurAnnulationDecompteTiers;
    }

    /**
     * Returns the stored list itself, not a copy, and the result may be null.
     */
    public List<GenericKeyValueItem> getPiecesJustificativesManquantes() {
        return piecesJustificativesManquantes;
    }

    public void setIndicateurDecompteSS(boolean indicateurDecompteSS) {
        this.indicateurDecompteSS = indicateurDecompteSS;
    }

    public List<GenericKeyValueItem> getPiecesJustificativesTransmises() {
        return piecesJustificativesTransmises;
    }

    public void setIndicateurLigneActeRejete(boolean indicateurLigneActeRejete) {
        this.indicateurLigneActeRejete = indicateurLigneActeRejete;
    }

    public float getResteACharge() {
        return resteACharge;
    }

    public void setLibelleActe(String libelleActe) {
        this.libelleActe = libelleActe;
    }

    public boolean getIndicateurDecompteSS() {
        return indicateurDecompteSS;
    }

    public void setLibelleFamilleActes(String libelleFamilleActes) {
        this.libelleFamilleActes = libelleFamilleActes;
    }

    public boolean getEnvoiPieceJustificativeElectroniquementPossible() {
        return envoiPieceJustificativeElectroniquementPossible;
    }

    /**
     * Stores the value as given; nothing here checks sign or range, so a negative amount passes
     * through to serialization unchanged.
     */
    public void setMontantDepense(float montantDepense) {
        this.montantDepense = montantDepense;
    }

    public boolean getEstAAfficherAutresMutuelles() {
        return estAAfficherAutresMutuelles;
    }

    public boolean getEstAAfficherRemboursementHenner() {
        return estAAfficherRemboursementHenner;
    }

    public void setMontantDepenseEnDeviseDepense(float montantDepenseEnDeviseDepense) {
        this.montantDepenseEnDeviseDepense = montantDepenseEnDeviseDepense;
    }

    public boolean getEstAAfficherResteACharge() {
        return estAAfficherResteACharge;
    }

    public void setMontantReglement(float montantReglement) {
        this.montantReglement = montantReglement;
    }

    public boolean getEstAAfficherSECU() {
        return estAAfficherSECU;
    }

    public void setMontantRembourseParAutresMutuelles(float montantRembourseParAutresMutuelles) {
        this.montantRembourseParAutresMutuelles = montantRembourseParAutresMutuelles;
    }

    public boolean getIndicateurAnnulationDecompteTiers() {
        return indicateurAnnulationDecompteTiers;
    }

    public void setMontantRembourseParMutuelle(float montantRembourseParMutuelle) {
        this.montantRembourseParMutuelle = montantRembourseParMutuelle;
    }

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public boolean getPieceJustificativeManquante() {
        return pieceJustificativeManquante;
    }

    public void setMontantRembourseParSecuriteSociale(float montantRembourseParSecuriteSociale) {
        this.montantRembourseParSecuriteSociale = montantRembourseParSecuriteSociale;
    }

    /**
     * formatName(false) supplies the text when a beneficiary is present. With no beneficiary the
     * result is an empty string, unlike getBeneficiaryCode, which returns null in that case.
     */
    public String getBeneficiaryName() {
        return beneficiary != null ? beneficiary.formatName(false) : "";
    }
    
    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setPieceJustificativeManquante(boolean pieceJustificativeManquante) {
        this.pieceJustificativeManquante = pieceJustificativeManquante;
    }

    /**
     * Returns null rather than an empty string when no beneficiary is set, so callers must check
     * for null before using the code.
     */
    public String getBeneficiaryCode() {
        return beneficiary == null ? null : beneficiary.getIdentifier();
    }

    public void setCodeActe(String codeActe) {
        this.codeActe = codeActe;
    }

    /**
     * Stores the reference it receives. The mapper passes a freshly built ArrayList, or null when
     * the JSON value was not an array.
     */
    public void setPiecesJustificativesManquantes(List<GenericKeyValueItem> piecesJustificativesManquantes) {
        this.piecesJustificativesManquantes = piecesJustificativesManquantes;
    }

    public String getCodeActe() {
        return codeActe;
    }

    public void setCodeDevise(String codeDevise) {
        this.codeDevise = codeDevise;
    }

    public void setPiecesJustificativesTransmises(List<GenericKeyValueItem> piecesJustificativesTransmises) {
        this.piecesJustificativesTransmises = piecesJustificativesTransmises;
    }

    public String getCodeDevise() {
        return codeDevise;
    }

    public void setCodeDeviseDepense(String codeDeviseDepense) {
        this.codeDeviseDepense = codeDeviseDepense;
    }

    public void setResteACharge(float resteACharge) {
        this.resteACharge = resteACharge;
    }

    public String getCodeDeviseDepense() {
        return codeDeviseDepense;
    }

    public String getCodeFamilleActes() {
        return codeFamilleActes;
    }

    public void setCodeFamilleActes(String codeFamilleActes) {
        this.codeFamilleActes = codeFamilleActes;
    }

    public float getCodeMoyenDePaiement() {
        return codeMoyenDePaiement;
    }

    public void setCodeMoyenDePaiement(float codeMoyenDePaiement) {
        this.codeMoyenDePaiement = codeMoyenDePaiement;
    }

    public String getCommentaireGestion() {
        return commentaireGestion;
    }

    public void setCommentaireGestion(String commentaireGestion) {
        this.commentaireGestion = commentaireGestion;
    }

    /**
     * Stays null unless the setter has run, which for JSON input means the dateDebutSoins key was
     * present.
     */
    public LocalDate getDateDebutSoins() {
        return dateDebutSoins;
    }

    /**
     * Reads the same dateDebutSoins field as getDateDebutSoins, so both always return the same
     * value, and setDateDebutSoins changes both.
     */
    public LocalDate getStartDate() { return dateDebutSoins; } // the name the refund grouping and filter read

    public void setDateDebutSoins(LocalDate dateDebutSoins) {
        this.dateDebutSoins = dateDebutSoins;
    }

    public LocalDate getDateDecompteCreation() {
        return dateDecompteCreation;
    }

    public void setDateDecompteCreation(LocalDate dateDecompteCreation) {
        this.dateDecompteCreation = dateDecompteCreation;
    }

    public LocalDate getDateDecompteDeclarable() {
        return dateDecompteDeclarable;
    }

    public void setDateDecompteDeclarable(LocalDate dateDecompteDeclarable) {
        this.dateDecompteDeclarable = dateDecompteDeclarable;
    }

    public LocalDate getDateDecompteMiseAJour() {
        return dateDecompteMiseAJour;
    }

    public void setDateDecompteMiseAJour(LocalDate dateDecompteMiseAJour) {
        this.dateDecompteMiseAJour = dateDecompteMiseAJour;
    }

    public LocalDate getDateDecompteReception() {
        return dateDecompteReception;
    }

    public void setDateDecompteReception(LocalDate dateDecompteReception) {
        this.dateDecompteReception = dateDecompteReception;
    }

    public LocalDate getDateDecompteTraitement() {
        return dateDecompteTraitement;
    }

    public void setDateDecompteTraitement(LocalDate dateDecompteTraitement) {
        this.dateDecompteTraitement = dateDecompteTraitement;
    }

    public LocalDate getDateEmission() {
        return dateEmission;
    }

    public void setDateEmission(LocalDate dateEmission) {
        this.dateEmission = dateEmission;
    }

    public LocalDate getDateFinSoins() {
        return dateFinSoins;
    }

    public void setDateFinSoins(LocalDate dateFinSoins) {
        this.dateFinSoins = dateFinSoins;
    }

    public LocalDate getDateLotDecompteCreation() {
        return dateLotDecompteCreation;
    }

    public void setDateLotDecompteCreation(LocalDate dateLotDecompteCreation) {
        this.dateLotDecompteCreation = dateLotDecompteCreation;
    }

    public LocalDate getDateLotDecompteTraitement() {
        return dateLotDecompteTraitement;
    }

    public LocalDate getDateReglementEmission() {
        return dateReglementEmission;
    }

    public void setDateLotDecompteTraitement(LocalDate dateLotDecompteTraitement) {
        this.dateLotDecompteTraitement = dateLotDecompteTraitement;
    }

    public LocalDate getDateReglementLiberation() {
        return dateReglementLiberation;
    }

    public LocalDate getDateRelance1() {
        return dateRelance1;
    }

    public void setDateReglementEmission(LocalDate dateReglementEmission) {
        this.dateReglementEmission = dateReglementEmission;
    }

    public LocalDate getDateRelance2() {
        return dateRelance2;
    }

    public void setDateReglementLiberation(LocalDate dateReglementLiberation) {
        this.dateReglementLiberation = dateReglementLiberation;
    }

    public LocalDate getDateReleveEmission() {
        return dateReleveEmission;
    }

    public void setDateRelance1(LocalDate dateRelance1) {
        this.dateRelance1 = dateRelance1;
    }

    public void setDateRelance2(LocalDate dateRelance2) {
        this.dateRelance2 = dateRelance2;
    }

    public LocalDate getDateReleveLiberation() {
        return dateReleveLiberation;
    }

    /**
     * Compares field by field and returns true at once for the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass values instead of using instanceof means a subclass instance never
        // equals a plain Refund, which keeps equality symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Refund refund = (Refund) o;
        // Floats are compared with Float.compare rather than ==, so two NaN amounts count as equal
        // while 0.0f and -0.0f do not; this matches how boxed Float values hash in hashCode.
        // Object fields use Objects.equals, so two nulls match, and lists compare element by
        // element in order, so [a, b] and [b, a] differ.
        return envoiPieceJustificativeElectroniquementPossible == refund.envoiPieceJustificativeElectroniquementPossible &&
                Float.compare(refund.montantDepense, montantDepense) == 0 &&
                Float.compare(refund.montantDepenseEnDeviseDepense, montantDepenseEnDeviseDepense) == 0 &&
                Float.compare(refund.montantRembourseParAutresMutuelles, montantRembourseParAutresMutuelles) == 0 &&
                Float.compare(refund.montantRembourseParMutuelle, montantRembourseParMutuelle) == 0 &&
                Float.compare(refund.montantRembourseParSecuriteSociale, montantRembourseParSecuriteSociale) == 0 &&
                Float.compare(refund.montantReglement, montantReglement) == 0 &&
                Float.compare(refund.codeMoyenDePaiement, codeMoyenDePaiement) == 0 &&
                indicateurDecompteSS == refund.indicateurDecompteSS &&
                identifiantLigneActe == refund.identifiantLigneActe &&
                identifiantDemandeRemboursement == refund.identifiantDemandeRemboursement &&
                indicateurLigneActeRejete == refund.indicateurLigneActeRejete &&
                identifiantReleve == refund.identifiantReleve &&
                identifiantDecompte == refund.identifiantDecompte &&
                identifiantDecompteAnnulant == refund.identifiantDecompteAnnulant &&
                identifiantDecompteAnnule == refund.identifiantDecompteAnnule &&
                pieceJustificativeManquante == refund.pieceJustificativeManquante &&
                Float.compare(refund.resteACharge, resteACharge) == 0 &&
                estAAfficherSECU == refund.estAAfficherSECU &&
                estAAfficherRemboursementHenner == refund.estAAfficherRemboursementHenner &&
                estAAfficherResteACharge == refund.estAAfficherResteACharge &&
                estAAfficherAutresMutuelles == refund.estAAfficherAutresMutuelles &&
                Objects.equals(beneficiary, refund.beneficiary) &&
                Objects.equals(codeActe, refund.codeActe) &&
                Objects.equals(codeDevise, refund.codeDevise) &&
                Objects.equals(codeDeviseDepense, refund.codeDeviseDepense) &&
                Objects.equals(codeFamilleActes, refund.codeFamilleActes) &&
                Objects.equals(dateDebutSoins, refund.dateDebutSoins) &&
                Objects.equals(dateFinSoins, refund.dateFinSoins) &&
                Objects.equals(dateDecompteDeclarable, refund.dateDecompteDeclarable) &&
                Objects.equals(dateDecompteCreation, refund.dateDecompteCreation) &&
                Objects.equals(dateDecompteMiseAJour, refund.dateDecompteMiseAJour) &&
                Objects.equals(dateDecompteReception, refund.dateDecompteReception) &&
                Objects.equals(dateDecompteTraitement, refund.dateDecompteTraitement) &&
                Objects.equals(dateEmission, refund.dateEmission) &&
                Objects.equals(dateLotDecompteCreation, refund.dateLotDecompteCreation) &&
                Objects.equals(dateLotDecompteTraitement, refund.dateLotDecompteTraitement) &&
                Objects.equals(dateReglementEmission, refund.dateReglementEmission) &&
                Objects.equals(dateReglementLiberation, refund.dateReglementLiberation) &&
                Objects.equals(dateRelance1, refund.dateRelance1) &&
                Objects.equals(dateRelance2, refund.dateRelance2) &&
                Objects.equals(dateReleveEmission, refund.dateReleveEmission) &&
                Objects.equals(dateReleveLiberation, refund.dateReleveLiberation) &&
                Objects.equals(libelleActe, refund.libelleActe) &&
                Objects.equals(libelleFamilleActes, refund.libelleFamilleActes) &&
                Objects.equals(piecesJustificativesManquantes, refund.piecesJustificativesManquantes) &&
                Objects.equals(piecesJustificativesTransmises, refund.piecesJustificativesTransmises) &&
                Objects.equals(commentaireGestion, refund.commentaireGestion);
    }

    @Override
    public int hashCode() {

        // Objects.hash boxes every listed field into a new array on each call. Every field can be
        // changed through a setter, and the hash changes with any hashed field, so a refund must
        // not be modified while it is a HashMap key or HashSet element.
        return Objects.hash(beneficiary, codeActe, codeDevise, codeDeviseDepense, codeFamilleActes, dateDebutSoins, dateFinSoins, dateDecompteDeclarable, dateDecompteCreation, dateDecompteMiseAJour, dateDecompteReception, dateDecompteTraitement, dateEmission, dateLotDecompteCreation, dateLotDecompteTraitement, dateReglementEmission, dateReglementLiberation, dateRelance1, dateRelance2, dateReleveEmission, dateReleveLiberation, envoiPieceJustificativeElectroniquementPossible, libelleActe, libelleFamilleActes, montantDepense, montantDepenseEnDeviseDepense, montantRembourseParAutresMutuelles, montantRembourseParMutuelle, montantRembourseParSecuriteSociale, montantReglement, codeMoyenDePaiement, piecesJustificativesManquantes, piecesJustificativesTransmises, indicateurDecompteSS, identifiantLigneActe, identifiantDemandeRemboursement, indicateurLigneActeRejete, commentaireGestion, identifiantReleve, identifiantDecompte, identifiantDecompteAnnulant, identifiantDecompteAnnule, pieceJustificativeManquante, resteACharge, estAAfficherSECU, estAAfficherRemboursementHenner, estAAfficherResteACharge, estAAfficherAutresMutuelles);
    }

    @Override
    public int describeContents() {
        // Returning 0 states that the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
