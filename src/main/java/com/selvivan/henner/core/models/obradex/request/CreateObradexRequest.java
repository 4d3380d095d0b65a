/*
 * Holds the fields of a create request, which its JSON mapper sets and reads through the setters
 * and getters. No method here checks or copies what it stores.
 */
package com.selvivan.henner.core.models.obradex.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.obradex.ObradexAnswer;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.messaging.Attachment;

import d.e.a.a.converters.LocalDateConverter;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Eight fields, each mapped to the JSON key of the same name.
 */
@JsonObject
public class CreateObradexRequest {
    @JsonField
    private int identifiant;

    @JsonField
    private String nomDemande;

    @JsonField
    private int identifiantDemandeur;

    @JsonField(typeConverter = LocalDateConverter.class)
    private LocalDate dateCreation;

    /**
     * Each of the three list fields is null when its key is missing or its value is not an array.
     * An empty JSON array gives an empty list.
     */
    @JsonField
    private List<ObradexInvoice> factures;

    @JsonField
    private List<Attachment> justificatifs;

    /**
     * A primitive, so it reads false both when the key is absent and when the JSON value is null.
     */
    @JsonField
    private boolean indicateurEnregistrerBrouillon;

    @JsonField
    private List<ObradexAnswer> reponses;


    public LocalDate getDateCreation() {
        return dateCreation;
    }

    public List<ObradexInvoice> getFactures() {
        return factures;
    }

    public int getIdentifiant() {
        return identifiant;
    }

    public int getIdentifiantDemandeur() {
        return identifiantDemandeur;
    }

    public List<Attachment> getJustificatifs() {
        return justificatifs;
    }

    public String getNomDemande() {
        return nomDemande;
    }

    public List<ObradexAnswer> getReponses() {
        return reponses;
    }

    public boolean isIndicateurEnregistrerBrouillon() {
        return indicateurEnregistrerBrouillon;
    }

    public void setDateCreation(LocalDate localDate) {
        dateCreation = localDate;
    }

    /**
     * Stores the caller's list itself, so changes made to that list later also change what
     * serialize writes.
     */
    public void setFactures(List<ObradexInvoice> factures) {
        this.factures = factures;
    }

    public void setIdentifiant(int i) {
        identifiant = i;
    }

    public void setIdentifiantDemandeur(int i) {
        identifiantDemandeur = i;
    }

    public void setIndicateurEnregistrerBrouillon(boolean z) {
        indicateurEnregistrerBrouillon = z;
    }

    public void setJustificatifs(List<Attachment> attachments) {
        justificatifs = attachments;
    }

    public void setNomDemande(String str) {
        nomDemande = str;
    }

    public void setReponses(List<ObradexAnswer> list) {
        this.reponses = list;
    }
}
