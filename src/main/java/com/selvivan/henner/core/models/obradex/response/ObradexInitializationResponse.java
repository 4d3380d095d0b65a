/*
 * Mutable holder for the twenty-two keys that ObradexInitializationResponse$$JsonObjectMapper
 * reads and writes, each reached through a plain getter and setter. Reference fields, including
 * the three lists, start null and stay null when their key is absent, while the two int fields
 * start at 0. The eight Boolean fields use the wrapper type, so an unset or JSON null value stays
 * distinguishable from false. Setters store the reference passed in and getters return that same
 * reference, so lists are shared with whoever supplies or reads them.
 */
package com.selvivan.henner.core.models.obradex.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.ManagementUnit;
import com.selvivan.henner.core.models.obradex.ObradexAffiliate;
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.obradex.ObradexThreshold;
import com.selvivan.henner.core.models.user.Beneficiary;

import d.e.a.a.converters.LocalDateConverter;

import java.util.List;

import org.joda.time.LocalDate;

@JsonObject
public class ObradexInitializationResponse {

  @JsonField
  private String nomDemande;

  /**
   * Because this is a primitive, a missing or null key leaves 0, and serialization always writes
   * the value.
   */
  @JsonField
  private int identifiantDemandeur;

  /**
   * Parsed and written by LocalDateConverter rather than as a plain string.
   */
  @JsonField(typeConverter = LocalDateConverter.class)
  private LocalDate dateCreation;

  /**
   * This is keyed "factures" here but "facturesOriginales" in CreateObradexResponse, so invoice
   * lists are not read from the same key in the two payloads.
   */
  @JsonField
  private List<ObradexInvoice> factures;

  /**
   * Nested object, read and written by the affiliate mapper.
   */
  @JsonField
  private ObradexAffiliate affilie;

  @JsonField
  private String identifiantAffilie;

  @JsonField
  private String nni;

  @JsonField
  private String email;

  /**
   * Follows the same rule as identifiantDemandeur: it reads as 0 when absent and is always
   * written.
   */
  @JsonField
  private int identifiant;

  @JsonField
  private String codePays;

  /**
   * Null when the key is missing or its value is not an array; an empty array gives an empty list.
   */
  @JsonField
  private List<ObradexInitializationQuestion> questions;

  @JsonField
  private ObradexThreshold seuil;

  /**
   * Follows the same list rules as questions, and null entries are not written back out.
   */
  @JsonField
  private List<Beneficiary> beneficiaires;

  /**
   * Stays null when the key is absent, and is then omitted on serialization.
   */
  @JsonField
  private ManagementUnit uniteGestion;

  /**
   * Tri-state: null for an absent key or JSON null, otherwise true or false; only a non-null value
   * is serialized.
   */
  @JsonField
  private Boolean teletransmissionEnCoursDactivation;

  @JsonField
  private Boolean teletransmissionActivePourTous;

  @JsonField
  private Boolean remoteTransmissionImpossible;

  @JsonField
  private Boolean afficherEtatTeletransmission;

  @JsonField
  private Boolean actifInternational;

  @JsonField
  private Boolean accordTeletransmissionAvecLaCaisse;

  @JsonField
  private Boolean existeUnAdAuStatutTeletransmissionActif;

  /**
   * Handled with the same tri-state rules as the other Boolean fields.
   */
  @JsonField
  private Boolean teletransmissionImpossiblePourTousBeneficiaires;


  /**
   * Stores the given list itself, so later changes the caller makes to it show up here and in
   * serialized output.
   */
  public void setBeneficiaires(List<Beneficiary> beneficiaires) {
    this.beneficiaires = beneficiaires;
  }

  public void setCodePays(String codePays) {
    this.codePays = codePays;
  }

  public void setDateCreation(LocalDate dateCreation) {
    this.dateCreation = dateCreation;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setExisteUnAdAuStatutTeletransmissionActif(Boolean existeUnAdAuStatutTeletransmissionActif) {
    this.existeUnAdAuStatutTeletransmissionActif = existeUnAdAuStatutTeletransmissionActif;
  }

  public void setFactures(List<ObradexInvoice> factures) {
    this.factures = factures;
  }

  public void setIdentifiant(int identifiant) {
    this.identifiant = identifiant;
  }

  public void setIdentifiantAffilie(String identifiantAffilie) {
    this.identifiantAffilie = identifiantAffilie;
  }

  public void setIdentifiantDemandeur(int identifiantDemandeur) {
    this.identifiantDemandeur = identifiantDemandeur;
  }

  public void setNni(String nni) {
    this.nni = nni;
  }

  public void setNomDemande(String nomDemande) {
    this.nomDemande = nomDemande;
  }

  public void setQuestions(List<ObradexInitializationQuestion> questions) {
    this.questions = questions;
  }

  public void setRemoteTransmissionImpossible(Boolean remoteTransmissionImpossible) {
    this.remoteTransmissionImpossible = remoteTransmissionImpossible;
  }

  public void setSeuil(ObradexThreshold seuil) {
    this.seuil = seuil;
  }

  public void setTeletransmissionActivePourTous(Boolean teletransmissionActivePourTous) {
    this.teletransmissionActivePourTous = teletransmissionActivePourTous;
  }

  public void setTeletransmissionEnCoursDactivation(Boolean teletransmissionEnCoursDactivation) {
    this.teletransmissionEnCoursDactivation = teletransmissionEnCoursDactivation;
  }

  public void setTeletransmissionImpossiblePourTousBeneficiaires(Boolean teletransmissionImpossiblePourTousBeneficiaires) {
    this.teletransmissionImpossiblePourTousBeneficiaires = teletransmissionImpossiblePourTousBeneficiaires;
  }

  public void setUniteGestion(ManagementUnit uniteGestion) {
    this.uniteGestion = uniteGestion;
  }

  /**
   * Returns the wrapper as stored; unboxing it straight into a boolean throws NullPointerException
   * when the key was absent or null.
   */
  public Boolean getAccordTeletransmissionAvecLaCaisse() {
    return accordTeletransmissionAvecLaCaisse;
  }

  public Boolean getActifInternational() {
    return actifInternational;
  }

  public Boolean getAfficherEtatTeletransmission() {
    return afficherEtatTeletransmission;
  }

  public ObradexAffiliate getAffilie() {
    return affilie;
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public List<Beneficiary> getBeneficiaires() {
    return beneficiaires;
  }

  public String getCodePays() {
    return codePays;
  }

  public LocalDate getDateCreation() {
    return dateCreation;
  }

  public String getEmail() {
    return email;
  }

  public Boolean getExisteUnAdAuStatutTeletransmissionActif() {
    return existeUnAdAuStatutTeletransmissionActif;
  }

  public List<ObradexInvoice> getFactures() {
    return factures;
  }

  /**
   * Holds 0 when the key was absent, null or not convertible to a number.
   */
  public int getIdentifiant() {
    return identifiant;
  }

  public String getIdentifiantAffilie() {
    return identifiantAffilie;
  }

  public int getIdentifiantDemandeur() {
    return identifiantDemandeur;
  }

  public String getNni() {
    return nni;
  }

  public String getNomDemande() {
    return nomDemande;
  }

  public List<ObradexInitializationQuestion> getQuestions() {
    return questions;
  }

  public Boolean getRemoteTransmissionImpossible() {
    return remoteTransmissionImpossible;
  }

  public ObradexThreshold getSeuil() {
    return seuil;
  }

  public Boolean getTeletransmissionActivePourTous() {
    return teletransmissionActivePourTous;
  }

  public Boolean getTeletransmissionEnCoursDactivation() {
    return teletransmissionEnCoursDactivation;
  }

  public Boolean getTeletransmissionImpossiblePourTousBeneficiaires() {
    return teletransmissionImpossiblePourTousBeneficiaires;
  }

  public ManagementUnit getUniteGestion() {
    return uniteGestion;
  }

  public void setAccordTeletransmissionAvecLaCaisse(Boolean accordTeletransmissionAvecLaCaisse) {
    this.accordTeletransmissionAvecLaCaisse = accordTeletransmissionAvecLaCaisse;
  }

  public void setActifInternational(Boolean actifInternational) {
    this.actifInternational = actifInternational;
  }

  public void setAfficherEtatTeletransmission(Boolean afficherEtatTeletransmission) {
    this.afficherEtatTeletransmission = afficherEtatTeletransmission;
  }

  public void setAffilie(ObradexAffiliate affilie) {
    this.affilie = affilie;
  }
}
