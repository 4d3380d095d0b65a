/*
 * Extends the Coordinates model with street, postal code, city and country data, and builds a
 * one-line address from them. The JSON mapper fills the fields through the setters. The alias
 * accessors expose the same fields under other names. The parcel constructor must read in exactly
 * the order writeToParcel writes.
 */
package com.selvivan.henner.core.models.user;

import org.apache.commons.lang3.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.Coordinates;

import java.util.Objects;

/**
 * Postal address plus the electronic-alert flag, layered on Coordinates. equals and hashCode also
 * consult the parent. The parcel format carries the parent's fields, then this class's six fields.
 */
@JsonObject
public class PostalAndMobileDetails extends Coordinates implements Parcelable, Cloneable {
    @JsonField
    private String address;

    @JsonField
    private String countryCode;

    @JsonField
    private String postalCode;

    @JsonField
    private String countryLabel;

    @JsonField
    private String city;

    /**
     * A primitive, so it is false when the JSON leaves the key out.
     */
    @JsonField
    private boolean electronicAlertReception;

    public PostalAndMobileDetails() {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setElectronicAlertReception(boolean electronicAlertReception) {
        this.electronicAlertReception = electronicAlertReception;
    }

    public void setCountryLabel(String countryLabel) {
        this.countryLabel = countryLabel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryLabel() {
        return countryLabel;
    }

    @Override
    public String getFullAddress() {
        // Each non-blank part is followed by a space except the city, and blank parts drop out
        // entirely. For example, address "12 rue X", a blank parent summary, postal code "75001"
        // and city "Paris" give "12 rue X 75001 Paris". With a blank city, the result keeps a
        // trailing space: "12 rue X 75001 ". countryCode and countryLabel are not included.
        String fullAddressIncludingAdditional
                = (StringUtils.isBlank(address) ? "" : address + " ")
                + (StringUtils.isNotBlank(super.getFullAddress()) ? super.getFullAddress() + " " : "")
                + (StringUtils.isBlank(postalCode) ? "" : postalCode + " ")
                + (StringUtils.isBlank(city) ? "" : city);

        return fullAddressIncludingAdditional;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }


    public boolean isElectronicAlertReception() {
        return electronicAlertReception;
    }

    // The names the profile, alerts and contracts screens call, each one of the members above.
    public String getStreet() { return address; }
    public void setStreet(String street) { this.address = street; }
    public String getZipCode() { return postalCode; }
    public void setZipCode(String zipCode) { this.postalCode = zipCode; }
    public String getCountryName() { return countryLabel; }
    public void setCountryName(String countryName) { this.countryLabel = countryName; }
    /**
     * Returns exactly getFullAddress, so it has the same spacing, including the trailing space
     * when the city is blank.
     */
    public String getSummary() { return getFullAddress(); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof instead of a class check means an instance of a subclass can equal one of
        // this class when the compared fields match.
        if (!(o instanceof PostalAndMobileDetails)) return false;
        if (!super.equals(o)) return false;
        PostalAndMobileDetails that = (PostalAndMobileDetails) o;
        // Objects.equals on the boolean autoboxes both sides and gives the same result as ==.
        return Objects.equals(address, that.address) &&
                Objects.equals(countryCode, that.countryCode) &&
                Objects.equals(postalCode, that.postalCode) &&
                Objects.equals(countryLabel, that.countryLabel) &&
                Objects.equals(city, that.city) &&
                Objects.equals(electronicAlertReception, that.electronicAlertReception);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hashes. A
        // field added to one method has to be added to the other.
        return Objects.hash(super.hashCode(), address, countryCode, postalCode, countryLabel,
                city, electronicAlertReception);
    }

    // <editor-fold desc="Cloneable">
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy shares this class's String references, which are immutable, and copies the
        // boolean by value. Reassigning a field on the copy does not affect the original.
        return super.clone();
    }
    // </editor-fold>

    // <editor-fold desc="Parcelable">
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first. The Parcel constructor below reads in this same order, so
        // reordering or adding a field means changing both methods together.
        super.writeToParcel(dest, flags);
        dest.writeString(this.address);
        dest.writeString(this.countryCode);
        dest.writeString(this.postalCode);
        dest.writeString(this.countryLabel);
        dest.writeString(this.city);
        // The boolean goes out as the byte 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.electronicAlertReception ? 1 : 0));
    }

    /**
     * Reached through CREATOR. Protected access also lets a subclass chain its own parcel
     * constructor after this one.
     */
    protected PostalAndMobileDetails(Parcel in) {
        super(in);
        this.address = in.readString();
        this.countryCode = in.readString();
        this.postalCode = in.readString();
        this.countryLabel = in.readString();
        this.city = in.readString();
        this.electronicAlertReception = in.readByte() != 0;
    }

    /**
     * The Parcelable contract: createFromParcel rebuilds one instance, and newArray allocates a
     * typed array of the given size with null slots.
     */
    public static final Creator<PostalAndMobileDetails> CREATOR = new Creator<PostalAndMobileDetails>() {
        @Override
        public PostalAndMobileDetails createFromParcel(Parcel source) {
            return new PostalAndMobileDetails(source);
        }

        @Override
        public PostalAndMobileDetails[] newArray(int size) {
            return new PostalAndMobileDetails[size];
        }
    };
    // </editor-fold>
}
