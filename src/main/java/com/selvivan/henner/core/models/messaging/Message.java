/*
 * Holds one message's data: identifiers, emission date, status, sender, recipient, subject, body,
 * attachments, read flag and contract. LoganSquare maps each @JsonField through
 * Message$$JsonObjectMapper, which creates an instance with the no-argument constructor and fills
 * it through the setters. Messages sort by emission date. Two messages are equal when every field
 * but the single pieceJointe matches.
 */
package com.selvivan.henner.core.models.messaging;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.Contract;

import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDateTime;

/**
 * The Comparable order uses dateEmission only, so two unequal messages with the same date compare
 * as 0. Sorted sets and maps built on this order would treat them as duplicates.
 */
@SuppressLint("ParcelCreator")
@JsonObject
public class Message implements Parcelable, Comparable<Message> {
  /**
   * The mapper reads this with getValueAsLong, so it stays 0 when absent from the JSON and becomes
   * 0 for a JSON null.
   */
  @JsonField
  private long identifiant;

  /**
   * Stays 0 when the JSON has no such field. setPreviousId writes here.
   */
  @JsonField
  protected long identifiantMessagePrecedent;

  /**
   * Read and written through LocalDateTimeConverter rather than as a plain field. compareTo needs
   * it to be non-null.
   */
  @JsonField(typeConverter = LocalDateTimeConverter.class)
  private LocalDateTime dateEmission;

  @JsonField
  private String identifiantModele;

  @JsonField
  private String codeStatut;

  @JsonField
  private String libelleStatut;

  @JsonField
  private String emetteur;

  @JsonField
  private String destinataire;

  @JsonField
  protected String objet;

  @JsonField
  protected String contenu;

  /**
   * This flag is stored on its own and is never derived from piecesJointes. It can be true while
   * the list is null, or false while the list has items.
   */
  @JsonField
  protected boolean avecPiecesJointes;

  /**
   * Null when the JSON value was missing, null or not an array; an empty list when it was [].
   */
  @JsonField
  protected List<Attachment> piecesJointes;

  @JsonField
  private boolean estLu;

  /**
   * The contract and the single pieceJointe are nested JSON objects, each parsed and written by
   * its own mapper.
   */
  @JsonField
  private Contract contrat;

  /**
   * A single attachment, kept apart from the piecesJointes list. It is serialized, but equals and
   * hashCode ignore it.
   */
  @JsonField
  private Attachment pieceJointe;


  /**
   * The JSON mapper needs this constructor: it creates an empty Message and then fills it field by
   * field.
   */
  public Message() {
  }

  /**
   * Sets only the identifier. Every other field keeps its default, dateEmission included, which
   * stays null.
   */
  public Message(long identifiant) {
    this.identifiant = identifiant;
  }

  public String getLibelleStatut() {
    return libelleStatut;
  }

  public String getObjet() {
    return objet;
  }

  public Attachment getPieceJointe() {
    return pieceJointe;
  }

  public List<Attachment> getPiecesJointes() {
    return piecesJointes;
  }

  public boolean getAvecPiecesJointes() {
    return avecPiecesJointes;
  }

  public boolean getEstLu() {
    return estLu;
  }

  public void setAvecPiecesJointes(boolean avecPiecesJointes) {
    this.avecPiecesJointes = avecPiecesJointes;
  }

  public void setCodeStatut(String codeStatut) {
    this.codeStatut = codeStatut;
  }

  public void setContenu(String contenu) {
    this.contenu = contenu;
  }

  public void setContrat(Contract contrat) {
    this.contrat = contrat;
  }

  public void setDateEmission(LocalDateTime dateEmission) {
    this.dateEmission = dateEmission;
  }

  public void setDestinataire(String destinataire) {
    this.destinataire = destinataire;
  }

  public void setEmetteur(String emetteur) {
    this.emetteur = emetteur;
  }

  public void setEstLu(boolean estLu) {
    this.estLu = estLu;
  }

  public void setIdentifiant(long identifiant) {
    this.identifiant = identifiant;
  }

  public void setIdentifiantMessagePrecedent(long identifiantMessagePrecedent) {
    this.identifiantMessagePrecedent = identifiantMessagePrecedent;
  }

  public void setIdentifiantModele(String identifiantModele) {
    this.identifiantModele = identifiantModele;
  }

  public void setLibelleStatut(String libelleStatut) {
    this.libelleStatut = libelleStatut;
  }

  public void setObjet(String objet) {
    this.objet = objet;
  }

  public void setPieceJointe(Attachment pieceJointe) {
    this.pieceJointe = pieceJointe;
  }

  public void setPiecesJointes(List<Attachment> piecesJointes) {
    this.piecesJointes = piecesJointes;
  }

  /**
   * Both messages need a non-null dateEmission, because LocalDateTime.compareTo throws
   * NullPointerException on a null receiver or argument. In natural order, earlier dates sort
   * first.
   */
  @Override
  public int compareTo(Message other) {
    // Order by date
    return dateEmission.compareTo(other.getDateEmission());
  }

  /**
   * 0 means the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Nothing is written to the parcel
  }

  public String getCodeStatut() {
    return codeStatut;
  }

  /**
   * Uses getClass, so an instance of a subclass never equals a plain Message. The attachment list
   * and the contract are compared through their own equals methods.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    Message that = (Message) object;
    return identifiant == that.identifiant &&
            identifiantMessagePrecedent == that.identifiantMessagePrecedent &&
            Objects.equals(identifiantModele, that.identifiantModele) &&
            avecPiecesJointes == that.avecPiecesJointes &&
            estLu == that.estLu &&
            Objects.equals(dateEmission, that.dateEmission) &&
            Objects.equals(codeStatut, that.codeStatut) &&
            Objects.equals(libelleStatut, that.libelleStatut) &&
            Objects.equals(emetteur, that.emetteur) &&
            Objects.equals(destinataire, that.destinataire) &&
            Objects.equals(objet, that.objet) &&
            Objects.equals(contenu, that.contenu) &&
            Objects.equals(piecesJointes, that.piecesJointes) &&
            Objects.equals(contrat, that.contrat);
  }

  /**
   * Hashes exactly the fields that equals compares, so equal messages always get equal hash codes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(identifiant,
            identifiantMessagePrecedent,
            dateEmission,
            identifiantModele,
            codeStatut,
            libelleStatut,
            emetteur,
            destinataire,
            objet,
            contenu,
            avecPiecesJointes,
            piecesJointes,
            estLu,
            contrat);
  }

  public Contract getContrat() {
    return contrat;
  }

  public LocalDateTime getDateEmission() {
    return dateEmission;
  }

  public String getContenu() {
    return contenu;
  }

  public String getDestinataire() {
    return destinataire;
  }

  public String getEmetteur() {
    return emetteur;
  }

  public long getIdentifiant() {
    return identifiant;
  }

  public long getIdentifiantMessagePrecedent() {
    return identifiantMessagePrecedent;
  }

  public String getIdentifiantModele() {
    return identifiantModele;
  }

  // The English names the screens and forms call, each the French accessor above.
  public long getId() { return getIdentifiant(); }
  public String getSubject() { return getObjet(); }
  public String getContent() { return getContenu(); }
  public String getSender() { return getEmetteur(); }
  public String getRecipient() { return getDestinataire(); }
  public LocalDateTime getDate() { return getDateEmission(); }
  public boolean getRead() { return getEstLu(); }
  public boolean getHasAttachments() { return getAvecPiecesJointes(); }
  public List<Attachment> getAttachments() { return getPiecesJointes(); }
  public String getModelId() { return getIdentifiantModele(); }
  public Contract getContract() { return getContrat(); }
  public void setSubject(String subject) { setObjet(subject); }
  public void setContent(String content) { setContenu(content); }
  public void setRecipient(String recipient) { setDestinataire(recipient); }
  public void setPreviousId(long previousId) { setIdentifiantMessagePrecedent(previousId); }
  public void setModelId(String modelId) { setIdentifiantModele(modelId); }
  public void setAttachments(List<Attachment> attachments) { setPiecesJointes(attachments); }
  /**
   * Sets the single pieceJointe, not the piecesJointes list that setAttachments replaces.
   */
  public void setAttachment(Attachment attachment) { setPieceJointe(attachment); }
}
