/*
 * Holds one ResMed partner as the JSON maps it: coordinates, an attached document, a name, title,
 * gender, identifier and type, along with lists of descriptions, languages, services, specialties,
 * agreement types and communication modes. LoganSquare fills and reads it only through its setters
 * and getters. It also carries a checked flag for the Checkable interface, which stays out of the
 * JSON but counts in equals and hashCode.
 */
package com.selvivan.henner.core.models.resMed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.Checkable;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

import java.util.List;
import java.util.Objects;

/**
 * Each annotated field below has a JSON key in the mapper that differs from its name, such as
 * coordinates for "coordonnees" and agreementTypes for "typesAccords".
 */
@SuppressLint("ParcelCreator")
@JsonObject
public class ResMedPartner implements Checkable, Parcelable {

    @JsonField
    private PelviFenCoordinates coordinates;

    /**
     * A list field is null when its key is missing or its value is not an array, and empty when
     * the JSON has [], so callers must handle both.
     */
    @JsonField
    private List<String> descriptions;

    @JsonField
    private DocumentPDF document;

    @JsonField
    private String gender;

    @JsonField
    private String identifier;

    /**
     * Read and written through ResMedTypeEnumConverter as a numeric code rather than a constant
     * name, so "1" in the JSON becomes HOSPITAL.
     */
    @JsonField(typeConverter = ResMedTypeEnum.ResMedTypeEnumConverter.class)
    private ResMedTypeEnum identifierType;

    @JsonField
    private List<String> languages;

    @JsonField
    private String typeLabel;

    @JsonField
    private List<ResMedCommunicationMode> communicationModes;

    @JsonField
    private String name;

    @JsonField
    private List<String> services;

    @JsonField
    private String website;

    @JsonField
    private List<String> specialties;

    @JsonField
    private String title;

    @JsonField
    private List<String> agreementTypes;

    public void setCommunicationModes(List<ResMedCommunicationMode> communicationModes) {
        this.communicationModes = communicationModes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setSpecialties(List<String> specialties) {
        this.specialties = specialties;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAgreementTypes(List<String> agreementTypes) {
        this.agreementTypes = agreementTypes;
    }

    @JsonIgnore
    private boolean selected = false;

    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public void setChecked(boolean isChecked) {
        this.selected = isChecked;
    }

    public PelviFenCoordinates getCoordinates() {
        return coordinates;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public DocumentPDF getDocument() {
        return document;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResMedPartner partner = (ResMedPartner) o;
        // Every field is compared, selected included, so two partners with the same data stop
        // being equal once only one of them is checked. Lists compare element by element in order.
        return Objects.equals(selected, partner.selected) &&
                Objects.equals(coordinates, partner.coordinates) &&
                Objects.equals(descriptions, partner.descriptions) &&
                Objects.equals(document, partner.document) &&
                Objects.equals(gender, partner.gender) &&
                Objects.equals(identifier, partner.identifier) &&
                Objects.equals(identifierType, partner.identifierType) &&
                Objects.equals(languages, partner.languages) &&
                Objects.equals(typeLabel, partner.typeLabel) &&
                Objects.equals(communicationModes, partner.communicationModes) &&
                Objects.equals(name, partner.name) &&
                Objects.equals(services, partner.services) &&
                Objects.equals(website, partner.website) &&
                Objects.equals(specialties, partner.specialties) &&
                Objects.equals(title, partner.title) &&
                Objects.equals(agreementTypes, partner.agreementTypes);
    }

    public String getGender() {
        return gender;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ResMedTypeEnum getIdentifierType() {
        return identifierType;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, selected included, so equal partners hash alike.
        // Any setter call or a change in the checked state changes the hash, so a partner should
        // not be changed while it is a key in a hash-based set or map.
        return Objects.hash(coordinates, descriptions, document, gender, identifier, identifierType,
           languages, typeLabel, communicationModes, name, services, website, specialties, title,
                agreementTypes, selected);
    }

    public List<String> getLanguages() {
        return languages;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public List<ResMedCommunicationMode> getCommunicationModes() {
        return communicationModes;
    }

    public String getName() {
        return name;
    }

    public List<String> getServices() {
        return services;
    }

    public String getWebsite() {
        return website;
    }

    public List<String> getSpecialties() {
        return specialties;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAgreementTypes() {
        return agreementTypes;
    }

    public void setCoordinates(PelviFenCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    public void setDocument(DocumentPDF document) {
        this.document = document;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIdentifierType(ResMedTypeEnum identifierType) {
        this.identifierType = identifierType;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
