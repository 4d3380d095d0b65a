/*
 * Holds the member information decoded from one JSON object: lists of beneficiaries, contracts and
 * customer service authorizations, one authorizations object and six strings. Each field is bound
 * to a JSON key by its annotation, and the generated mapper reads and writes it through these
 * getters and setters. The getters return the stored references, lists included, without copying.
 * Four setters are public and the rest are package-private, so outside this package only the
 * customer service authorizations and the three libelle strings can be replaced.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Authorizations;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CustomerServiceAuthorization;

import java.util.List;

@JsonObject
public class MemberInformationsResponse {

    /**
     * Null when the JSON value was missing or was not an array. Otherwise it is a list in array
     * order that may hold null elements.
     */
    @JsonField(name = "ayantsDroit")
    private List<Beneficiary> beneficiaries;
    @JsonField(name = "contrats")
    private List<Contract> contracts;
    /**
     * Decoded from the nested JSON object by its own mapper. It stays null when the key is absent.
     */
    @JsonField(name = "habilitations")
    private Authorizations authorizations;

    /**
     * This field and the five strings below are kept exactly as read. A JSON number arrives as its
     * text.
     */
    @JsonField(name = "libelleModeReglementPrestations")
    private String libelleModeReglementPrestations;
    @JsonField(name = "libellePaysExpatriation")
    private String libellePaysExpatriation;
    @JsonField(name = "libellePaysOrigine")
    private String libellePaysOrigine;
    @JsonField(name = "telephoneCrcPostMarchePourContratIndividuel")
    private String telephoneCrcPostMarchePourContratIndividuel;
    @JsonField(name = "telephoneCrcPourContratCollectif")
    private String telephoneCrcPourContratCollectif;
    @JsonField(name = "telephoneCrcPourContratIndividuel")
    private String telephoneCrcPourContratIndividuel;

    /**
     * Declared apart from the other lists, but mapped from the "habilitationServiceClient" array
     * in the same way.
     */
    @JsonField(name = "habilitationServiceClient")
    private List<CustomerServiceAuthorization> customerServiceAuthorizations;

    /**
     * Returns the stored list, so changes made by a caller appear in the output when the mapper
     * serializes this response.
     */
    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    public List<Contract> getContracts() {
        return contracts;
    }

    public List<CustomerServiceAuthorization> getCustomerServiceAuthorizations() {
        return customerServiceAuthorizations;
    }

    public Authorizations getAuthorizations() {
        return authorizations;
    }

    public String getLibelleModeReglementPrestations() {
        return libelleModeReglementPrestations;
    }

    public String getLibellePaysExpatriation() {
        return libellePaysExpatriation;
    }

    public String getLibellePaysOrigine() {
        return libellePaysOrigine;
    }

    public String getTelephoneCrcPostMarchePourContratIndividuel() {
        return telephoneCrcPostMarchePourContratIndividuel;
    }

    public String getTelephoneCrcPourContratCollectif() {
        return telephoneCrcPourContratCollectif;
    }

    public String getTelephoneCrcPourContratIndividuel() {
        return telephoneCrcPourContratIndividuel;
    }

    /**
     * Package-private, so only classes in this package, such as the mapper, can replace the list.
     */
    void setBeneficiaries(List<Beneficiary> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    void setContracts(List<Contract> contracts) {
        this.contracts = contracts;
    }

    /**
     * Public, unlike the setters for the other two lists, so code outside the package can replace
     * this list.
     */
    public void setCustomerServiceAuthorizations(List<CustomerServiceAuthorization> customerServiceAuthorizations) {
        this.customerServiceAuthorizations = customerServiceAuthorizations;
    }

    void setAuthorizations(Authorizations authorizations) {
        this.authorizations = authorizations;
    }

    /**
     * Public, as are the other two libelle setters, so these strings can be changed from outside
     * the package.
     */
    public void setLibelleModeReglementPrestations(String libelleModeReglementPrestations) {
        this.libelleModeReglementPrestations = libelleModeReglementPrestations;
    }

    public void setLibellePaysExpatriation(String libellePaysExpatriation) {
        this.libellePaysExpatriation = libellePaysExpatriation;
    }

    public void setLibellePaysOrigine(String libellePaysOrigine) {
        this.libellePaysOrigine = libellePaysOrigine;
    }

    /**
     * The three telephone setters are package-private, so outside the package these strings can be
     * read but not changed.
     */
    void setTelephoneCrcPostMarchePourContratIndividuel(String telephoneCrcPostMarchePourContratIndividuel) {
        this.telephoneCrcPostMarchePourContratIndividuel = telephoneCrcPostMarchePourContratIndividuel;
    }

    void setTelephoneCrcPourContratCollectif(String telephoneCrcPourContratCollectif) {
        this.telephoneCrcPourContratCollectif = telephoneCrcPourContratCollectif;
    }

    void setTelephoneCrcPourContratIndividuel(String telephoneCrcPourContratIndividuel) {
        this.telephoneCrcPourContratIndividuel = telephoneCrcPourContratIndividuel;
    }

}
