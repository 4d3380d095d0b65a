/*
 * Request body describing an edit to a beneficiary's bank account, postal-and-mobile details and
 * statement reception mode, each with a flag marking whether it changed. One constructor compares
 * a current and a new beneficiary to set the flags. The other takes a single beneficiary and sets
 * the flags to fixed values. Both build a fresh reception-mode object from the postal-and-mobile
 * electronic alert setting, and the package-private empty constructor and accessors serve the
 * mapper.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.AccountCategory;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;

@JsonObject
public class UpdateBeneficiaryDetailsRequest {
    @JsonField
    private BankAccountDetails bankAccountDetails;
    @JsonField
    private boolean bankAccountModified;
    @JsonField
    private PostalAndMobileDetails postalAndMobileDetails;
    @JsonField
    private boolean postalAndMobileModified;
    @JsonField
    private CountTransmissionMode countTransmissionMode;
    @JsonField
    private boolean countTransmissionModeModified;

    /**
     * Both beneficiaries must be non-null. The new one's bank account, postal-and-mobile details
     * and count transmission mode must also be non-null, because the new side's values are
     * dereferenced for equals and the getters.
     */
    public UpdateBeneficiaryDetailsRequest(final Beneficiary currentBeneficiary, final Beneficiary newBeneficiary) {
        this.bankAccountDetails = newBeneficiary.getBankAccount();
        // The flag is true only when the new bank account differs from the current one according
        // to the account's equals.
        this.bankAccountModified = !newBeneficiary.getBankAccount().equals(currentBeneficiary.getBankAccount());

        this.postalAndMobileDetails = newBeneficiary.getPostalAndMobile();
        this.postalAndMobileModified = !newBeneficiary.getPostalAndMobile().equals(currentBeneficiary.getPostalAndMobile());

        // The reception mode is built from the new details instead of being copied from the new
        // beneficiary's own mode object.
        final CountTransmissionMode countTransmissionMode = new CountTransmissionMode();
        countTransmissionMode.setElectronicAlert(newBeneficiary.getPostalAndMobile().isElectronicAlertReception());
        // The reception code follows the electronic alert setting: with alerts on, the code is the
        // text of AccountCategory.AE, and with alerts off it is the text of AccountCategory.CR.
        if (newBeneficiary.getPostalAndMobile().isElectronicAlertReception()) {
            countTransmissionMode.setReceptionModeCode(AccountCategory.AE.toString());
        } else {
            countTransmissionMode.setReceptionModeCode(AccountCategory.CR.toString());
        }
        this.countTransmissionMode = countTransmissionMode;

        // This flag checks the new beneficiary's own count transmission mode, not the object just
        // built. It is true only when that mode has a non-null reception code and differs from the
        // current one. A null code gives false even if the two modes differ.
        this.countTransmissionModeModified = newBeneficiary.getCountTransmissionMode().getReceptionModeCode() != null
                && !newBeneficiary.getCountTransmissionMode().equals(currentBeneficiary.getCountTransmissionMode());
    }

    /**
     * Used with a single beneficiary. The bank account is sent but marked unchanged, while
     * postal-and-mobile details and the reception mode are always marked changed.
     */
    public UpdateBeneficiaryDetailsRequest(final Beneficiary beneficiary) {
        this.bankAccountDetails = beneficiary.getBankAccount();
        this.bankAccountModified = false;

        this.postalAndMobileDetails = beneficiary.getPostalAndMobile();
        this.postalAndMobileModified = true;

        final CountTransmissionMode countTransmissionMode = new CountTransmissionMode();
        // Only the electronic alert setting is copied here, so the reception code stays at
        // whatever a new CountTransmissionMode holds.
        countTransmissionMode.setElectronicAlert(beneficiary.getPostalAndMobile().isElectronicAlertReception());
        this.countTransmissionMode = countTransmissionMode;

        this.countTransmissionModeModified = true;
    }

    /**
     * Package-private empty instance that the mapper fills field by field during parse.
     */
    UpdateBeneficiaryDetailsRequest() {
    }

    BankAccountDetails getBankAccountDetails() {
        return bankAccountDetails;
    }

    public CountTransmissionMode getCountTransmissionMode() {
        return countTransmissionMode;
    }

    PostalAndMobileDetails getPostalAndMobileDetails() {
        return postalAndMobileDetails;
    }

    boolean isBankAccountModified() {
        return bankAccountModified;
    }

    public boolean isCountTransmissionModeModified() {
        return countTransmissionModeModified;
    }

    boolean isPostalAndMobileModified() {
        return postalAndMobileModified;
    }

    void setBankAccountDetails(final BankAccountDetails bankAccountDetails) {
        this.bankAccountDetails = bankAccountDetails;
    }

    public void setBankAccountModified(final boolean bankAccountModified) {
        this.bankAccountModified = bankAccountModified;
    }

    public void setCountTransmissionMode(final CountTransmissionMode countTransmissionMode) {
        this.countTransmissionMode = countTransmissionMode;
    }

    public void setCountTransmissionModeModified(final boolean countTransmissionModeModified) {
        this.countTransmissionModeModified = countTransmissionModeModified;
    }

    void setPostalAndMobileDetails(final PostalAndMobileDetails postalAndMobileDetails) {
        this.postalAndMobileDetails = postalAndMobileDetails;
    }

    void setPostalAndMobileModified(final boolean postalAndMobileModified) {
        this.postalAndMobileModified = postalAndMobileModified;
    }
}
