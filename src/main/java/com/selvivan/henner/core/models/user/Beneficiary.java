/*
 * Holds one beneficiary's identity, contact, coverage and contract data as a mutable bean that the
 * JSON mapper fills through the setters and that callers read through the getters. Most members
 * are plain accessors. The ones with logic are getContracts and addContract, which treat a null
 * contracts list as empty or create it on first add, and sortContracts, which orders the stored
 * list in place. The name formatters and getCoverageStart also derive values from several fields.
 * equals and hashCode compare every field, and clone returns a shallow copy.
 */
package com.selvivan.henner.core.models.user;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.Contract;
import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDateTime;

@SuppressLint("ParcelCreator")
@JsonObject
public class Beneficiary implements Parcelable, Cloneable {

    @JsonField
    private String civility;

    /**
     * Read and written through FamilyRelation's own converter rather than as a plain value.
     */
    @JsonField(typeConverter = FamilyRelation.FamilyRelationConverter.class)
    private FamilyRelation relationship;

    /**
     * getCoverageStart checks this flag alone to choose between the two coverage start dates;
     * oversupplementaryContract is never consulted there.
     */
    @JsonField
    private boolean supplementaryContract;

    @JsonField
    private boolean oversupplementaryContract;

    /**
     * The four coverage dates, the birth date and the expiration date all go through the same
     * LocalDateTime converter, and each stays null when its key is absent.
     */
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime supplementaryCoverageStart;

    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime oversupplementaryCoverageStart;

    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime supplementaryCoverageEnd;

    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime oversupplementaryCoverageEnd;

    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime birthDate;

    @JsonField
    private SocialWelfare socialWelfare;

    @JsonField
    private String identifier;

    @JsonField
    private String civilityLabel;

    @JsonField
    private String lastName;

    @JsonField
    private String firstName;

    /**
     * May be null after parsing or when never set. getContracts hides that by returning an empty
     * list, and addContract creates the list on first use.
     */
    @JsonField
    private List<Contract> contracts;

    @JsonField
    private BankAccountDetails bankAccount;

    @JsonField
    private PostalAndMobileDetails postalAndMobile;

    @JsonField
    private CountTransmissionMode countTransmissionMode;

    @JsonField
    private String telephone;

    @JsonField
    private String fullName;

    @JsonField
    private String originCountryLabel;

    @JsonField
    private String residenceCountryLabel;

    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime expirationDate;

    @JsonField
    private String residenceOrExpatriationLabel;

    @JsonField
    private String headerLabel;

    @JsonField
    private String nni;

    @JsonField
    private String email;

    @JsonField
    private boolean tphRight;

    @JsonField
    private String teletransmissionStateCode;

    @JsonField
    private String teletransmissionStateLabel;

    /**
     * Like contracts this may be null, but getProducts returns the field as it is, so callers see
     * the null.
     */
    @JsonField
    private List<Product> products;

    @JsonField
    private boolean icdInputIndicator;

    public String getTeletransmissionStateLabel() {
        return teletransmissionStateLabel;
    }

    public void setResidenceCountryLabel(final String residenceCountryLabel) {
        this.residenceCountryLabel = residenceCountryLabel;
    }

    public String getOriginCountryLabel() {
        return originCountryLabel;
    }

    public void setResidenceOrExpatriationLabel(final String residenceOrExpatriationLabel) {
        this.residenceOrExpatriationLabel = residenceOrExpatriationLabel;
    }

    public void setCountTransmissionMode(final CountTransmissionMode countTransmissionMode) {
        this.countTransmissionMode = countTransmissionMode;
    }

    public String getResidenceCountryLabel() {
        return residenceCountryLabel;
    }

    public void setNni(final String nni) {
        this.nni = nni;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public String getResidenceOrExpatriationLabel() {
        return residenceOrExpatriationLabel;
    }

    public void setFullName(final String fullName) {
        this.fullName = fullName;
    }

    public CountTransmissionMode getCountTransmissionMode() {
        return countTransmissionMode;
    }

    public String getNni() {
        return nni;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setProducts(final List<Product> products) {
        this.products = products;
    }

    public String getFullName() {
        return fullName;
    }

    public void setTelephone(final String telephone) {
        this.telephone = telephone;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Sorts the stored list in place, in the order defined by Contract.ContractComparator, which
     * is given this beneficiary's identifier. contracts must already be non-null, set by parsing,
     * setContracts or addContract, because Collections.sort does not accept a null list. A list
     * obtained earlier from getContracts while the field was null is a separate list and is not
     * sorted.
     */
    public void sortContracts() {
        Collections.sort(contracts, new Contract.ContractComparator(identifier));
    }

    /**
     * Plain concatenation turns a null name into the text "null". For example, first name "Ana"
     * with no last name gives "Ana null"; formatName replaces null with an empty string instead.
     */
    public String getFirstAndLastName() {
        return firstName + " " + lastName;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean getSupplementaryContract() {
        return supplementaryContract;
    }

    public boolean getOversupplementaryContract() {
        return oversupplementaryContract;
    }

    public void setCivility(final String civility) {
        this.civility = civility;
    }

    public void setTeletransmissionStateCode(final String teletransmissionStateCode) {
        this.teletransmissionStateCode = teletransmissionStateCode;
    }

    public void setRelationship(final FamilyRelation relationship) {
        this.relationship = relationship;
    }

    /**
     * Stores the caller's list itself, not a copy, so sortContracts and addContract later change
     * that same list.
     */
    public void setContracts(final List<Contract> contracts) {
        this.contracts = contracts;
    }

    public void setSupplementaryContract(final boolean supplementaryContract) {
        this.supplementaryContract = supplementaryContract;
    }

    public void setOversupplementaryContract(final boolean oversupplementaryContract) {
        this.oversupplementaryContract = oversupplementaryContract;
    }

    public void setBankAccount(final BankAccountDetails bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setPostalAndMobile(final PostalAndMobileDetails postalAndMobile) {
        this.postalAndMobile = postalAndMobile;
    }

    public void setSupplementaryCoverageStart(final LocalDateTime supplementaryCoverageStart) {
        this.supplementaryCoverageStart = supplementaryCoverageStart;
    }

    /**
     * Creates the list lazily, so the first add after a null or absent contracts value starts a
     * new ArrayList. A null contract is added as it is.
     */
    public void addContract(final Contract contract) {
        if (contracts == null) {
            contracts = new ArrayList<>();
        }
        contracts.add(contract);
    }

    public void setOversupplementaryCoverageStart(final LocalDateTime oversupplementaryCoverageStart) {
        this.oversupplementaryCoverageStart = oversupplementaryCoverageStart;
    }

    public void setExpirationDate(final LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Object.clone makes a shallow copy. The clone shares the contracts and products lists and
     * every nested object with the original, so once the list exists, adding a contract to one
     * shows up in the other.
     */
    @Override public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean getTphRight() {
        return tphRight;
    }

    public void setSupplementaryCoverageEnd(final LocalDateTime supplementaryCoverageEnd) {
        this.supplementaryCoverageEnd = supplementaryCoverageEnd;
    }

    public void setOversupplementaryCoverageEnd(final LocalDateTime oversupplementaryCoverageEnd) {
        this.oversupplementaryCoverageEnd = oversupplementaryCoverageEnd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares getClass() rather than using instanceof, so a subclass instance never equals a
        // plain Beneficiary.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Beneficiary that = (Beneficiary) o;
        // Every field takes part. The raw contracts field is compared, so a null list and an empty
        // list are unequal even though getContracts returns an empty list for both. relationship
        // is compared with != and matches only the same instance.
        return !(supplementaryContract != that.supplementaryContract ||
               oversupplementaryContract != that.oversupplementaryContract ||
               tphRight != that.tphRight ||
               !Objects.equals(civility, that.civility) ||
               relationship != that.relationship ||
               !Objects.equals(supplementaryCoverageStart, that.supplementaryCoverageStart) ||
               !Objects.equals(oversupplementaryCoverageStart, that.oversupplementaryCoverageStart) ||
               !Objects.equals(supplementaryCoverageEnd, that.supplementaryCoverageEnd) ||
               !Objects.equals(oversupplementaryCoverageEnd, that.oversupplementaryCoverageEnd) ||
               !Objects.equals(birthDate, that.birthDate) ||
               !Objects.equals(socialWelfare, that.socialWelfare) ||
               !Objects.equals(identifier, that.identifier) ||
               !Objects.equals(civilityLabel, that.civilityLabel) ||
               !Objects.equals(lastName, that.lastName) ||
               !Objects.equals(firstName, that.firstName) ||
               !Objects.equals(contracts, that.contracts) ||
               !Objects.equals(bankAccount, that.bankAccount) ||
               !Objects.equals(postalAndMobile, that.postalAndMobile) ||
               !Objects.equals(countTransmissionMode, that.countTransmissionMode) ||
               !Objects.equals(telephone, that.telephone) ||
               !Objects.equals(fullName, that.fullName) ||
               !Objects.equals(originCountryLabel, that.originCountryLabel) ||
               !Objects.equals(residenceCountryLabel, that.residenceCountryLabel) ||
               !Objects.equals(expirationDate, that.expirationDate) ||
               !Objects.equals(residenceOrExpatriationLabel, that.residenceOrExpatriationLabel) ||
               !Objects.equals(headerLabel, that.headerLabel) ||
               !Objects.equals(nni, that.nni) ||
               !Objects.equals(email, that.email) ||
               !Objects.equals(teletransmissionStateCode, that.teletransmissionStateCode) ||
               !Objects.equals(teletransmissionStateLabel, that.teletransmissionStateLabel) ||
               !Objects.equals(products, that.products) ||
               !Objects.equals(icdInputIndicator, that.icdInputIndicator));
    }

    public String getCivility() {
        return civility;
    }

    public String getTeletransmissionStateCode() {
        return teletransmissionStateCode;
    }

    public void setBirthDate(final LocalDateTime birthDate) {
        this.birthDate = birthDate;
    }

    public FamilyRelation getRelationship() {
        return relationship;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes. Because
        // the lists are hashed too, changing contracts or products while the object sits in a hash
        // set or map changes its hash.
        return Objects.hash(civility,
                            relationship,
                            supplementaryContract,
                            oversupplementaryContract,
                            supplementaryCoverageStart,
                            oversupplementaryCoverageStart,
                            supplementaryCoverageEnd,
                            oversupplementaryCoverageEnd,
                            birthDate,
                            socialWelfare,
                            identifier,
                            civilityLabel,
                            lastName,
                            firstName,
                            contracts,
                            bankAccount,
                            postalAndMobile,
                            countTransmissionMode,
                            telephone,
                            fullName,
                            originCountryLabel,
                            residenceCountryLabel,
                            expirationDate,
                            residenceOrExpatriationLabel,
                            headerLabel,
                            nni,
                            email,
                            tphRight,
                            teletransmissionStateCode,
                            teletransmissionStateLabel,
                            products,
                            icdInputIndicator);
    }

    /**
     * Never returns null. With no list set it returns a new empty list on each call, so anything
     * added to that result is lost; with a list set it returns the stored list itself, and changes
     * to it are kept.
     */
    public List<Contract> getContracts() {
        return contracts == null ? new ArrayList<>() : contracts;
    }

    public void setSocialWelfare(final SocialWelfare socialWelfare) {
        this.socialWelfare = socialWelfare;
    }

    public BankAccountDetails getBankAccount() {
        return bankAccount;
    }

    public void setTphRight(final boolean tphRight) {
        this.tphRight = tphRight;
    }

    public PostalAndMobileDetails getPostalAndMobile() {
        return postalAndMobile;
    }

    // Start of the supplementary coverage if there is such a contract, else of the over-supplementary one.
    public LocalDateTime getCoverageStart() {
        // When supplementaryContract is false, the over-supplementary start is returned even if
        // oversupplementaryContract is also false, and that date may then be null.
        return supplementaryContract ? supplementaryCoverageStart : oversupplementaryCoverageStart;
    }

    public LocalDateTime getSupplementaryCoverageStart() {
        return supplementaryCoverageStart;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public LocalDateTime getOversupplementaryCoverageStart() {
        return oversupplementaryCoverageStart;
    }

    public void setHeaderLabel(final String headerLabel) {
        this.headerLabel = headerLabel;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public LocalDateTime getSupplementaryCoverageEnd() {
        return supplementaryCoverageEnd;
    }

    public void setIcdInputIndicator(final boolean icdInputIndicator) {
        this.icdInputIndicator = icdInputIndicator;
    }

    public LocalDateTime getOversupplementaryCoverageEnd() {
        return oversupplementaryCoverageEnd;
    }

    public void setCivilityLabel(final String civilityLabel) {
        this.civilityLabel = civilityLabel;
    }

    public LocalDateTime getBirthDate() {
        return birthDate;
    }

    public SocialWelfare getSocialWelfare() {
        return socialWelfare;
    }

    public String getEmail() {
        return email;
    }

    @Override public String toString() {
        // Labels use the JSON keys rather than the Java field names. Strings are quoted, and
        // dates, lists and nested objects use their own toString.
        return "Beneficiary{" +
               "codeCivilite='" + civility + '\'' +
               " , codeLienParente=" + relationship +
               " , contratComplementaire=" + supplementaryContract +
               " , contratSurcomplementaire=" + oversupplementaryContract +
               " , dateDebutCouvertureComplementaire=" + supplementaryCoverageStart +
               " , dateDebutCouvertureSurcomplementaire=" + oversupplementaryCoverageStart +
               " , dateFinCouvertureComplementaire=" + supplementaryCoverageEnd +
               " , dateFinCouvertureSurcomplementaire=" + oversupplementaryCoverageEnd +
               " , dateNaissance=" + birthDate +
               " , donneesSecuriteSociale=" + socialWelfare +
               " , identifiant='" + identifier + '\'' +
               " , libelleCivilite='" + civilityLabel + '\'' +
               " , nom='" + lastName + '\'' +
               " , prenom='" + firstName + '\'' +
               " , contracts=" + contracts +
               " , coordonneesBancaires=" + bankAccount +
               " , coordonneesPostalesEtMobiles=" + postalAndMobile +
               " , modesReceptionDecomptes=" + countTransmissionMode +
               " , telephone='" + telephone + '\'' +
               " , nomPrenomConcatene='" + fullName + '\'' +
               " , libellePaysOrigine='" + originCountryLabel + '\'' +
               " , libellePaysResidence='" + residenceCountryLabel + '\'' +
               " , dateExpiration=" + expirationDate +
               " , libellePaysResidenceOuExpatriation='" + residenceOrExpatriationLabel + '\'' +
               " , enteteLibellePaysResidenceOuExpatriation='" + headerLabel + '\'' +
               " , nni='" + nni + '\'' +
               " , email='" + email + '\'' +
               " , droitTPH=" + tphRight +
               " , codeEtatTeletransmission='" + teletransmissionStateCode + '\'' +
               " , libelleEtatTeletransmission='" + teletransmissionStateLabel + '\'' +
               " , produits=" + products +
               "' , indicateurSaisieICD=" + icdInputIndicator +
               '}';
    }

    public String getHeaderLabel() {
        return headerLabel;
    }

    public String formatName(boolean withLastNameFirst) {
        // Nulls become empty strings so no "null" text appears, but the separating space stays.
        // For example, first name "Ana" with a null last name gives "Ana ", or " Ana" when
        // withLastNameFirst is true.
        String firstName = this.firstName == null ? "" : this.firstName;
        String lastName = this.lastName == null ? "" : this.lastName;
        return withLastNameFirst ? lastName + " " + firstName : firstName + " " + lastName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setTeletransmissionStateLabel(final String teletransmissionStateLabel) {
        this.teletransmissionStateLabel = teletransmissionStateLabel;
    }

    public boolean getIcdInputIndicator() {
        return icdInputIndicator;
    }

    public void setOriginCountryLabel(String originCountryLabel) {
        this.originCountryLabel = originCountryLabel;
    }

    public String getCivilityLabel() {
        return civilityLabel;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
