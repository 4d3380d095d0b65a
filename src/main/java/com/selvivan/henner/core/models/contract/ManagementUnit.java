/*
 * Describes a management unit by logo code, name and coordinates, with a shortcut to the
 * coordinates' formatted address. Equality and hashing use only coordinates and name, so two units
 * that differ only in logoCode are equal.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class ManagementUnit {

    @JsonField
    private String logoCode;

    @JsonField
    private String name;

    @JsonField
    private ManagementUnitCoordinates coordinates;

    public String getAddress() {
        return coordinates.getFullAddress();
    }

    public String getLogoCode() {
        return logoCode;
    }

    public ManagementUnitCoordinates getCoordinates() {
        return coordinates;
    }

    public String getName() {
        return name;
    }

    public void setLogoCode(String logoCode) {
        this.logoCode = logoCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ManagementUnit that = (ManagementUnit) o;
        return Objects.equals(coordinates, that.coordinates) &&
                Objects.equals(name, that.name);
    }

    public void setCoordinates(ManagementUnitCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent.
        return Objects.hash(coordinates, name);
    }
}
