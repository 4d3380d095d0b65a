/*
 * Adds creation-step data to the fields inherited from ObradexDetails; the JSON mapper fills these
 * fields through the setters and reads them back through the getters. The setters store the given
 * references directly, so a list passed in stays shared with the caller.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.obradex.request.ObradexAffiliateUpdateRequest;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.List;

/**
 * Creation payload. Fields not declared here belong to ObradexDetails, and its mapper writes
 * them into the same JSON object.
 */
@JsonObject
public class ObradexCreation extends ObradexDetails{
    /**
     * Boxed so that an absent or null threshold stays null and is left out on output, unlike the
     * primitive forcerPassageFacture.
     */
    @JsonField
    private Float montantSeuilMaximalPourEnvoiPiecesElectroniquement;

    /**
     * Left out of the output when null.
     */
    @JsonField
    private String codeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement;

    @JsonField
    private ObradexAffiliateUpdateRequest affilie;

    /**
     * Read and written through ObradexStepConverter instead of the default enum handling.
     */
    @JsonField(typeConverter = ObradexStep.ObradexStepConverter.class)
    private ObradexStep codeEtape;

    /**
     * Primitive, so it defaults to false and is always written.
     */
    @JsonField
    private boolean forcerPassageFacture;

    /**
     * null means the key was absent or not an array; an empty list means the JSON held [] and is
     * written back as [].
     */
    @JsonField
    private List<Beneficiary> ayantsDroit;

    @JsonField
    private List<Attachment> documents;

    /**
     * Null entries in this list are dropped when it is written out.
     */
    @JsonField
    private List<ObradexQuestion> questions;

    /**
     * Written as a nested object only when set.
     */
    @JsonField
    private DocumentPDF documentRecapitulatif;

    public boolean isForcerPassageFacture() {
        return forcerPassageFacture;
    }

    public void setAffilie(ObradexAffiliateUpdateRequest affilie) {
        this.affilie = affilie;
    }

    public void setAyantsDroit(List<Beneficiary> ayantsDroit) {
        this.ayantsDroit = ayantsDroit;
    }

    public void setCodeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement(String codeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement) {
        this.codeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement = codeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement;
    }

    public void setCodeEtape(ObradexStep codeEtape) {
        this.codeEtape = codeEtape;
    }

    public void setDocumentRecapitulatif(DocumentPDF documentRecapitulatif) {
        this.documentRecapitulatif = documentRecapitulatif;
    }

    public void setDocuments(List<Attachment> documents) {
        this.documents = documents;
    }

    public void setForcerPassageFacture(boolean forcerPassageFacture) {
        this.forcerPassageFacture = forcerPassageFacture;
    }

    public void setMontantSeuilMaximalPourEnvoiPiecesElectroniquement(Float montantSeuilMaximalPourEnvoiPiecesElectroniquement) {
        this.montantSeuilMaximalPourEnvoiPiecesElectroniquement = montantSeuilMaximalPourEnvoiPiecesElectroniquement;
    }

    public void setQuestions(List<ObradexQuestion> questions) {
        this.questions = questions;
    }

    public ObradexAffiliateUpdateRequest getAffilie() {
        return affilie;
    }

    public List<Beneficiary> getAyantsDroit() {
        return ayantsDroit;
    }

    public String getCodeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement() {
        return codeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement;
    }

    public ObradexStep getCodeEtape() {
        return codeEtape;
    }

    public DocumentPDF getDocumentRecapitulatif() {
        return documentRecapitulatif;
    }

    public List<Attachment> getDocuments() {
        return documents;
    }

    public Float getMontantSeuilMaximalPourEnvoiPiecesElectroniquement() {
        return montantSeuilMaximalPourEnvoiPiecesElectroniquement;
    }

    public List<ObradexQuestion> getQuestions() {
        return questions;
    }
}
