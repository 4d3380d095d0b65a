/*
 * Groups the documents of a prior agreement request: one document each for hospitalization, dental
 * care, a series of acts and a common document, plus a list of reimbursement request documents.
 * The PriorAgreementForms mapper fills and reads these fields, and getAllDocuments flattens them
 * into one list.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * Forms used for request the prior agreement
 */
@JsonObject
public class PriorAgreementForms {

    @JsonField
    private Document hospitalizationDocument;

    @JsonField
    private Document dentalDocument;

    @JsonField
    private Document seriesActsDocument;

    @JsonField
    private Document commonDocument;

    /**
     * Null when the JSON has no "demandesRemboursement" array.
     */
    @JsonField
    private List<Document> reimbursementRequests;

    public List<Document> getReimbursementRequests() {
        return reimbursementRequests;
    }

    public Document getSeriesActsDocument() {
        return seriesActsDocument;
    }

    public Document getCommonDocument() {
        return commonDocument;
    }

    public Document getDentalDocument() {
        return dentalDocument;
    }

    public Document getHospitalizationDocument() {
        return hospitalizationDocument;
    }

    /**
     * @return the form documents that are set, followed by the reimbursement requests.
     */
    public List<Document> getAllDocuments() {
        // A new list is built on every call, so adding to or removing from the result leaves this
        // object's fields unchanged, while the Document objects themselves are shared.
        List<Document> result = new ArrayList<>();
        // Single documents come first, in a fixed order that differs from the JSON order:
        // hospitalization, dental, series of acts, common. For example, with only dental and
        // common set and two requests r1 and r2, the result is [dental, common, r1, r2]. With
        // nothing set, it is an empty list.
        if (hospitalizationDocument != null) {
            result.add(hospitalizationDocument);
        }
        if (dentalDocument != null) {
            result.add(dentalDocument);
        }
        if (seriesActsDocument != null) {
            result.add(seriesActsDocument);
        }
        if (commonDocument != null) {
            result.add(commonDocument);
        }
        if (reimbursementRequests != null) {
            // Requests are appended in list order with no null check, so a null entry in the list
            // is copied into the result.
            for (Document d : reimbursementRequests) {
                result.add(d);
            }
        }
        return result;
    }

    public void setReimbursementRequests(List<Document> reimbursementRequests) {
        this.reimbursementRequests = reimbursementRequests;
    }

    public void setSeriesActsDocument(Document seriesActsDocument) {
        this.seriesActsDocument = seriesActsDocument;
    }

    public void setCommonDocument(Document commonDocument) {
        this.commonDocument = commonDocument;
    }

    public void setDentalDocument(Document dentalDocument) {
        this.dentalDocument = dentalDocument;
    }

    public void setHospitalizationDocument(Document hospitalizationDocument) {
        this.hospitalizationDocument = hospitalizationDocument;
    }
}
