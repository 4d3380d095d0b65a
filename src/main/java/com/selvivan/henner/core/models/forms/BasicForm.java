package com.selvivan.henner.core.models.forms;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.network.request.AddNewBeneficiaryRequest;

import app.resources.ResourceIds;
import app.common.JsonLoader;
import app.forms.builder.FormWidgetFactory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@JsonObject
public class BasicForm {
    @JsonField
    private PecDemand pecDemand;
    @JsonField
    private String externalContractId;
    @JsonField
    private Message message;
    @JsonField
    private AddNewBeneficiaryRequest addNewBeneficiaryRequest;

    // Formats a numeric text with exactly two fraction digits in the default locale.
    private static String formatPrice(String text) {
        // An empty field counts as zero, so "" gives "0.00". Any other text must parse as a Java
        // double with a dot separator, or NumberFormatException propagates; a null text throws
        // NullPointerException.
        double price = text.isEmpty() ? 0.0 : Double.parseDouble(text);
        // The decimal separator follows the device locale: "12.5" comes out as "12.50" under an
        // English locale and "12,50" under a French one.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat.format(price);
    }

    /**
     * Used to build a basic form from the widget views, keyed by field name.
     *
     * @param context the context
     * @param widgets the widget views by field key
     * @param root the related form
     * @param conversationId the identifier set as the message's previous id when not negative
     * @param fixedExternalContractId the external contract identifier used when no contract was chosen
     * @return the basic form
     */
    public static BasicForm buildForm(Context context, Map<String, View> widgets, FormRoot root, long conversationId, String fixedExternalContractId) {
        Message message = new Message();
        Beneficiary beneficiary = new Beneficiary();
        PecDemand pecDemand = new PecDemand();
        Establishment establishment = new Establishment();
        BasicForm basicForm = new BasicForm();

        // The requester defaults to the session's current beneficiary; a "beneficiaire" widget
        // overrides it below.
        beneficiary.setIdentifier(AppSession.getInstance().getCurrentBeneficiary().getIdentifier());

        AddNewBeneficiaryRequest addNewBeneficiaryRequest = new AddNewBeneficiaryRequest();
        addNewBeneficiaryRequest.setFrom(AppSession.getInstance().getUser().getEmail());
        addNewBeneficiaryRequest.setSubject(context.getString(ResourceIds.addBeneficiarySubject));

        // A form id of -1 leaves the model id null; a "typeDevis" widget later replaces whatever
        // is set here.
        message.setModelId(root.getFormId() == -1 ? null : String.valueOf(root.getFormId()));

        // A negative id leaves the message unlinked to any previous one.
        if (conversationId >= 0) {
            message.setPreviousId(conversationId);
        }

        // Form 6 carries the session attachments even without a "piecesJointes" widget, but only
        // when there is at least one.
        if (root.getFormId() == 6 && !AppSession.getInstance().getAttachments().isEmpty()) {
            message.setAttachments(AppSession.getInstance().getAttachments());
        }

        // Iteration follows the map's own order, which decides the winner where two keys write the
        // same target. For example, "contenu" and, on a specific form, "commentaire" both set the
        // message content, and the later entry overwrites the earlier one.
        for (Map.Entry<String, View> widgetEntry : widgets.entrySet()) {
            String key = widgetEntry.getKey(), value = FormWidgetFactory.getFieldValue(widgetEntry.getValue());
            switch (key) {
                case "objet":
                    message.setSubject(value);
                    break;
                case "contenu":
                    message.setContent(value);
                    addNewBeneficiaryRequest.setCommentaire(value);
                    break;
                case "beneficiaire":
                    Beneficiary beneficiaryEntry = AppSession.getInstance().findBeneficiaryByValue(value);

                    beneficiary.setIdentifier(beneficiaryEntry.getIdentifier());
                    // The emergency contact number is read straight from its own widget. That key
                    // has no case of its own, so its entry only reaches the default branch's log
                    // line.
                    beneficiary.setTelephone(FormWidgetFactory.getFieldValue(widgets.get("numeroContactUrgence")));
                    break;
                case "destinataire":
                case "email":
                    message.setRecipient(value);
                    break;
                case "typeDevis":
                    int typeDevisId = -1;

                    // Every entry is checked without breaking, so if two labels were equal the
                    // last code wins. No match leaves -1, which is sent as the model id "-1".
                    // Integer.parseInt throws if the matched code is not numeric.
                    for (GenericKeyValueItem item : JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/devis_type.json")) {
                        if (value.equals(item.getLabel())) {
                            typeDevisId = Integer.parseInt(item.getCode());
                        }
                    }

                    message.setModelId(String.valueOf(typeDevisId));
                    break;
                case "dateOfBirth":
                    addNewBeneficiaryRequest.setDateDeNaissance(value);
                    break;
                case "dateDebutSejour":
                    pecDemand.setStayStartDate(value);
                    break;
                case "firstname":
                    addNewBeneficiaryRequest.setPrenom(value);
                    break;
                case "lastname":
                    addNewBeneficiaryRequest.setNom(value);
                    break;
                case "civility":
                    addNewBeneficiaryRequest.setCivilite(value);
                    break;
                case "socialNumber":
                    addNewBeneficiaryRequest.setNumeroSecuriteSociale(value);
                    break;
                case "chambreParticuliere":
                    pecDemand.setPrivateRoom(value);
                    break;
                case "prixChambreParticuliere":
                    // Only the private-room price is normalised to two decimals; the companion-bed
                    // price is passed through as typed.
                    pecDemand.setPrivateRoomPrice(formatPrice(value));
                    break;
                case "prixLitAccompagnement":
                    pecDemand.setCompanionBedPrice(value);
                    break;
                case "litAccompagnement":
                    pecDemand.setCompanionBed(value);
                    break;
                case "desiredMembershipDate":
                    addNewBeneficiaryRequest.setDateAffiliation(value);
                    break;
                case "familyLink":
                    addNewBeneficiaryRequest.setLienFamilial(value);
                    break;
                case "nomHopital":
                    establishment.setName(value);
                    break;
                case "telephone":
                    establishment.setPhone(value);
                    break;
                case "adresse":
                    establishment.setAddress(value);
                    break;
                case "codePostal":
                    establishment.setPostalCode(value);
                    break;
                case "ville":
                    establishment.setCity(value);
                    break;
                case "fax":
                    establishment.setFax(value);
                    break;
                case "numeroFiness":
                    establishment.setFinessNumber(value);
                    break;
                case "commentaire":
                    // Specific forms use this text as the message body; other forms store it as
                    // the care demand's comment.
                    if (root.isSpecificForm()) {
                        message.setContent(value);
                    } else {
                        pecDemand.setComment(value);
                    }

                    break;
                case "piecesJointes":
                    // Unlike the form 6 case above, this sets the attachments even when the
                    // session list is empty. It also copies them as PDF documents into the
                    // add-beneficiary request.
                    message.setAttachments(AppSession.getInstance().getAttachments());
                    addNewBeneficiaryRequest.setFichiers(toDocumentPdfs(AppSession.getInstance().getAttachments()));
                    break;
                case "codeRaisonAdmission":
                    // The widget value is a key in the admission-reason table, and the demand
                    // stores that entry's code instead.
                    pecDemand.setAdmissionReasonCode(ReferenceTable.findByKey(
                            AppSession.getInstance().getReferenceTable().getPecHospitaliereRaisonsAdmission(),
                            value
                    ).getCode());
                    break;
                case "contrat":
                    // Starts empty, so contract text that matches no contract still yields a
                    // non-null "" and blocks the fixed fallback below.
                    String externalContractId = "";

                    for (Contract contractEntry : AppSession.getInstance().getCurrentBeneficiary().getContracts()) {
                        // Matching is by substring and stops at the first hit: with labels "A"
                        // then "AB", the value "Plan AB" resolves to the contract labelled "A".
                        if (value.contains(contractEntry.getLabel())) {
                            externalContractId = contractEntry.getExternalId();
                            break;
                        }
                    }

                    basicForm.setExternalContractId(externalContractId);
                    break;
                default:
                    // Unknown keys are only logged at debug level, and their values are dropped.
                    Log.d(BasicForm.class.getSimpleName() + " generateJson", "key not managed : " + key);
            }
        }

        // The caller's fixed id applies only when no "contrat" widget was processed, because that
        // branch always sets a non-null value.
        if (basicForm.getExternalContractId() == null && fixedExternalContractId != null) {
            basicForm.setExternalContractId(fixedExternalContractId);
        }

        basicForm.setMessage(message);
        pecDemand.setBeneficiary(beneficiary);
        pecDemand.setEstablishment(establishment);

        // The care demand is attached only when the form has a model id; the message and the
        // add-beneficiary request are attached in every case.
        if (root.getFormId() != -1) {
            basicForm.setPecDemand(pecDemand);
        }

        basicForm.setAddNewBeneficiaryRequest(addNewBeneficiaryRequest);

        return basicForm;
    }

    /**
     * Used to transform a list of attachments to a list of PDF documents.
     *
     * @param attachments the list of attachments to transform
     * @return the documents
     */
    private static List<DocumentPDF> toDocumentPdfs(List<Attachment> attachments) {
        // The output keeps the input order, one document per attachment; an empty list gives an
        // empty list.
        List<DocumentPDF> documentPdfs = new ArrayList<>();

        for (Attachment attachment : attachments) {
            DocumentPDF documentPdf = new DocumentPDF();

            documentPdf.setNomFichier(attachment.getName());
            documentPdf.setTypeMime(attachment.getMimeType());
            // Attachment content goes into the base64 stream field as is, with no re-encoding
            // here.
            documentPdf.setFluxBase64(attachment.getContent());

            documentPdfs.add(documentPdf);
        }

        return documentPdfs;
    }

    public AddNewBeneficiaryRequest getAddNewBeneficiaryRequest() {
        return addNewBeneficiaryRequest;
    }

    public PecDemand getPecDemand() {
        return pecDemand;
    }

    public String getExternalContractId() {
        return externalContractId;
    }

    public Message getMessage() {
        return message;
    }

    public void setAddNewBeneficiaryRequest(AddNewBeneficiaryRequest addNewBeneficiaryRequest) {
        this.addNewBeneficiaryRequest = addNewBeneficiaryRequest;
    }

    public void setPecDemand(PecDemand pecDemand) {
        this.pecDemand = pecDemand;
    }

    public void setExternalContractId(String externalContractId) {
        this.externalContractId = externalContractId;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
