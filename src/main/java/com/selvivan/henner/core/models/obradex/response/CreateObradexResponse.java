/*
 * Mutable holder for the seven keys that CreateObradexResponse$$JsonObjectMapper reads and writes,
 * each reached through a plain getter and setter that the mapper uses in both directions. Setters
 * keep the reference they are given, so a list passed to setFacturesOriginales stays shared with
 * the caller.
 */
package com.selvivan.henner.core.models.obradex.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.obradex.ObradexThreshold;

import d.e.a.a.converters.LocalDateConverter;

import java.util.List;

import org.joda.time.LocalDate;

@JsonObject
public class CreateObradexResponse {

  @JsonField
  private String nomDemande;

  /**
   * Holds 0 when the key is absent or unreadable, and is always serialized; referenceDossier
   * follows the same rule.
   */
  @JsonField
  private int identifiantDemandeur;

  @JsonField
  private int referenceDossier;

  /**
   * Parsed and written through LocalDateConverter rather than as a plain string.
   */
  @JsonField(typeConverter = LocalDateConverter.class)
  private LocalDate dateCreation;

  /**
   * Null when the key is missing or its value is not an array.
   */
  @JsonField
  private List<ObradexInvoice> facturesOriginales;

  @JsonField
  private ObradexThreshold seuil;

  @JsonField
  private String documentDossier;

  public LocalDate getDateCreation() {
    return dateCreation;
  }

  public String getDocumentDossier() {
    return documentDossier;
  }

  /**
   * Returns the stored list itself, so changes made through it alter this response and what it
   * serializes.
   */
  public List<ObradexInvoice> getFacturesOriginales() {
    return facturesOriginales;
  }

  public int getIdentifiantDemandeur() {
    return identifiantDemandeur;
  }

  public String getNomDemande() {
    return nomDemande;
  }

  public int getReferenceDossier() {
    return referenceDossier;
  }

  public ObradexThreshold getSeuil() {
    return seuil;
  }

  public void setDateCreation(LocalDate dateCreation) {
    this.dateCreation = dateCreation;
  }

  public void setDocumentDossier(String documentDossier) {
    this.documentDossier = documentDossier;
  }

  public void setFacturesOriginales(List<ObradexInvoice> facturesOriginales) {
    this.facturesOriginales = facturesOriginales;
  }

  public void setIdentifiantDemandeur(int identifiantDemandeur) {
    this.identifiantDemandeur = identifiantDemandeur;
  }

  public void setNomDemande(String nomDemande) {
    this.nomDemande = nomDemande;
  }

  public void setReferenceDossier(int referenceDossier) {
    this.referenceDossier = referenceDossier;
  }

  public void setSeuil(ObradexThreshold seuil) {
    this.seuil = seuil;
  }
}
