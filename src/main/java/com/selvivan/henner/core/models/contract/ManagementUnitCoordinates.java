/*
 * Extends the inherited coordinates with three extra address lines and folds them into the full
 * address string. Equality and hashing build on the parent's versions and add the three lines.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.Coordinates;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonObject
public class ManagementUnitCoordinates extends Coordinates {

    @JsonField
    private String addressLine5;

    @JsonField
    private String addressLine6;

    @JsonField
    private String addressLine7;

    public void setAddressLine5(String addressLine5) {
        this.addressLine5 = addressLine5;
    }

    public void setAddressLine6(String addressLine6) {
        this.addressLine6 = addressLine6;
    }

    public void setAddressLine7(String addressLine7) {
        this.addressLine7 = addressLine7;
    }

    @Override
    public String getFullAddress() {
        // Starts from the parent's address, treating a blank one (null, empty or only whitespace)
        // as empty so that it adds nothing.
        StringBuilder stringBuilder = new StringBuilder(StringUtils.isBlank(super.getFullAddress()) ? "" : super.getFullAddress());
        List<String> subAddressList = new ArrayList<>();
        subAddressList.add(addressLine5);
        subAddressList.add(addressLine6);
        subAddressList.add(addressLine7);
        for (String subAddress : subAddressList) {
            if (StringUtils.isNotBlank(subAddress)) {
                if (!stringBuilder.toString().isEmpty()) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(subAddress);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ManagementUnitCoordinates)) return false;
        // The parent's equals must also accept o before the three lines are compared. A null o
        // already fails the instanceof check above.
        if (!super.equals(o)) return false;
        ManagementUnitCoordinates that = (ManagementUnitCoordinates) o;
        return Objects.equals(addressLine5, that.addressLine5) &&
                Objects.equals(addressLine6, that.addressLine6) &&
                Objects.equals(addressLine7, that.addressLine7);
    }

    @Override
    public int hashCode() {
        // Mixes in the parent's hash, so equal objects, which also match on their inherited
        // fields, get equal hashes.
        return Objects.hash(super.hashCode(), addressLine5, addressLine6, addressLine7);
    }

    public String getAddressLine5() {
        return addressLine5;
    }

    public String getAddressLine6() {
        return addressLine6;
    }

    public String getAddressLine7() {
        return addressLine7;
    }
}
