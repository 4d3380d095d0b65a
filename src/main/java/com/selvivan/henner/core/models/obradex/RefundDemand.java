/*
 * Holds one refund demand as plain fields, which the JSON mapper fills through the setters and
 * reads back through the getters. equals and hashCode both cover all eleven fields, and the bill
 * list is compared through List.equals.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import d.e.a.a.converters.LocalDateConverter;

import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;

@JsonObject
public class RefundDemand {

    @JsonField
    private int identifiant;
    @JsonField
    private String nomDemande;
    @JsonField
    private int identifiantDemandeur;
    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateCreation;
    @JsonField
    private String codeStatut;
    @JsonField
    private String libelleStatut;
    @JsonField
    private boolean pieceJustificativeManquante;
    /**
     * Null when the JSON had no factures key or held a non-array value there. Otherwise it is the
     * list the mapper built.
     */
    @JsonField
    private List<ObradexBill> factures;
    @JsonField
    private boolean estEditable;
    @JsonField
    private boolean estSupprimable;
    @JsonField
    private boolean estFinalise;

    public boolean isEstEditable() {
        return estEditable;
    }

    public boolean isEstFinalise() {
        return estFinalise;
    }

    public boolean isEstSupprimable() {
        return estSupprimable;
    }

    public String getCodeStatut() {
        return codeStatut;
    }

    public LocalDate getDateCreation() {
        return dateCreation;
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // RefundDemand.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RefundDemand that = (RefundDemand) o;
        return identifiant == that.identifiant &&
                identifiantDemandeur == that.identifiantDemandeur &&
                pieceJustificativeManquante == that.pieceJustificativeManquante &&
                estEditable == that.estEditable &&
                estSupprimable == that.estSupprimable &&
                estFinalise == that.estFinalise &&
                Objects.equals(nomDemande, that.nomDemande) &&
                Objects.equals(dateCreation, that.dateCreation) &&
                Objects.equals(codeStatut, that.codeStatut) &&
                Objects.equals(libelleStatut, that.libelleStatut) &&
                Objects.equals(factures, that.factures);
    }

    public List<ObradexBill> getFactures() {
        return factures;
    }

    public int getIdentifiant() {
        return identifiant;
    }

    public int getIdentifiantDemandeur() {
        return identifiantDemandeur;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal objects get equal hash
        // codes. Changing a field, or the contents of factures, changes the hash, so don't mutate
        // a demand while it is held in a HashSet or used as a HashMap key.
        return Objects.hash(identifiant, nomDemande, identifiantDemandeur, dateCreation, codeStatut, libelleStatut, pieceJustificativeManquante, factures, estEditable, estSupprimable, estFinalise);
    }

    public String getLibelleStatut() {
        return libelleStatut;
    }

    public String getNomDemande() {
        return nomDemande;
    }

    public boolean isPieceJustificativeManquante() {
        return pieceJustificativeManquante;
    }

    /**
     * Returns the same field as isPieceJustificativeManquante. The mapper writes the JSON through
     * this accessor.
     */
    public boolean hasPieceJustificativeManquante() {
        return pieceJustificativeManquante;
    }

    public void setCodeStatut(String s) {
        codeStatut = s;
    }

    public void setDateCreation(LocalDate localDate) {
        dateCreation = localDate;
    }

    public void setEstEditable(boolean b) {
        estEditable = b;
    }

    public void setEstFinalise(boolean b) {
        estFinalise = b;
    }

    public void setEstSupprimable(boolean b) {
        estSupprimable = b;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getFactures,
     * equals and hashCode.
     */
    public void setFactures(List<ObradexBill> list) {
        factures = list;
    }

    public void setIdentifiant(int i) {
        identifiant = i;
    }

    public void setIdentifiantDemandeur(int i) {
        identifiantDemandeur = i;
    }

    public void setLibelleStatut(String s) {
        libelleStatut = s;
    }

    public void setNomDemande(String s) {
        nomDemande = s;
    }

    public void setPieceJustificativeManquante(boolean b) {
        pieceJustificativeManquante = b;
    }
}
