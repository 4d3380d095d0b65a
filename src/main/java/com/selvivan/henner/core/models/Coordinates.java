/*
 * Holds a postal address of up to four lines plus email, fax and three phone numbers, read from
 * JSON through LoganSquare and passed between Android components as a Parcelable. getFullAddress
 * joins the non-blank address lines with newlines, and equals and hashCode both use all nine
 * fields. writeToParcel and the Parcel constructor must keep the same field order, since a parcel
 * stores the strings by position only.
 */
package com.selvivan.henner.core.models;

import org.apache.commons.lang3.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonObject
public class Coordinates implements Parcelable {

    @JsonField
    private String addressLine1;

    @JsonField
    private String addressLine2;

    @JsonField
    private String addressLine3;

    @JsonField
    private String addressLine4;

    @JsonField
    private String email;

    @JsonField
    private String fax;

    @JsonField
    private String phoneFixed;

    @JsonField
    private String phoneFixedLocal;

    @JsonField
    private String phonePortable;

    protected Coordinates() {
        // constructor needed by logansquare
    }

    public String getFullAddress() {
        StringBuilder result = new StringBuilder(StringUtils.isBlank(this.addressLine1) ? "" : this.addressLine1);
        List<String> addressLines = new ArrayList<>();
        addressLines.add(this.addressLine2);
        addressLines.add(this.addressLine3);
        addressLines.add(this.addressLine4);

        for (String addressLine : addressLines) {
            if (StringUtils.isNotBlank(addressLine)) {
                if (!result.toString().isEmpty()) {
                    result.append("\n");
                }
                result.append(addressLine);
            }
        }
        return result.toString();
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Coordinates))
            return false;
        Coordinates that = (Coordinates) o;
        // Objects.equals lets two null fields compare equal; instanceof lets a subclass instance
        // match as well.
        return Objects.equals(addressLine1, that.addressLine1)
                && Objects.equals(addressLine2, that.addressLine2)
                && Objects.equals(addressLine3, that.addressLine3)
                && Objects.equals(addressLine4, that.addressLine4)
                && Objects.equals(email, that.email)
                && Objects.equals(fax, that.fax)
                && Objects.equals(phoneFixed, that.phoneFixed)
                && Objects.equals(phoneFixedLocal, that.phoneFixedLocal)
                && Objects.equals(phonePortable, that.phonePortable);
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields equals compares, so equal objects give equal hashes.
        return Objects.hash(addressLine1, addressLine2, addressLine3, addressLine4, email, fax, phoneFixed, phoneFixedLocal, phonePortable);
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getPhoneFixed() {
        return phoneFixed;
    }

    // The phone the care-network and contact screens show, dial and set: the fixed line.
    public String getPhone() { return phoneFixed; }
    public void setPhone(String phone) { this.phoneFixed = phone; }

    public String getPhoneFixedLocal() {
        return phoneFixedLocal;
    }

    public String getPhonePortable() {
        return phonePortable;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public void setEmail(String email) {
        // After this setter getEmail cannot return null; the field is null only if it was never
        // set through here.
        this.email = email == null ? "" : email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setPhoneFixed(String phoneFixed) {
        this.phoneFixed = phoneFixed;
    }

    public void setPhoneFixedLocal(String phoneFixedLocal) {
        this.phoneFixedLocal = phoneFixedLocal;
    }

    public void setPhonePortable(String phonePortable) {
        this.phonePortable = phonePortable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine strings in the exact order the Parcel constructor reads them; a new field
     * has to go in at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.addressLine3);
        dest.writeString(this.addressLine4);
        dest.writeString(this.email);
        dest.writeString(this.fax);
        dest.writeString(this.phoneFixed);
        dest.writeString(this.phoneFixedLocal);
        dest.writeString(this.phonePortable);
    }

    protected Coordinates(Parcel in) {
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.addressLine3 = in.readString();
        this.addressLine4 = in.readString();
        this.email = in.readString();
        this.fax = in.readString();
        this.phoneFixed = in.readString();
        this.phoneFixedLocal = in.readString();
        this.phonePortable = in.readString();
    }

    /**
     * Android looks up this static field to rebuild Coordinates from a parcel; newArray supplies
     * typed arrays of them.
     */
    public static final Parcelable.Creator<Coordinates> CREATOR = new Parcelable.Creator<Coordinates>() {
        @Override
        public Coordinates createFromParcel(Parcel source) {
            return new Coordinates(source);
        }

        @Override
        public Coordinates[] newArray(int size) {
            return new Coordinates[size];
        }
    };
}
