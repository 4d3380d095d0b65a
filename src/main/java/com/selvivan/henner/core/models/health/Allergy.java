/*
 * Holds one allergy as a category plus free-text description, both mutable through setters and
 * both carried in JSON by Allergy$$JsonObjectMapper. Equality and hashing use both fields, so two
 * allergies with the same category and description are equal, including when both fields are null.
 */
package com.selvivan.henner.core.models.health;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
@SuppressLint("ParcelCreator")
public class Allergy implements Parcelable {

    /**
     * The converter stores the enum by constant name, so renaming a constant changes the JSON and
     * makes payloads using the old name parse to null.
     */
    @JsonField(typeConverter = AllergyCategory.AllergyCategoryConverter.class)
    private AllergyCategory category;

    @JsonField
    private String description;

    /**
     * The mapper's parse creates instances through this constructor and then fills the fields with
     * the setters.
     */
    public Allergy(){}


    public AllergyCategory getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(AllergyCategory category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;
        Allergy allergy = (Allergy) o;
        // Objects.equals treats two nulls as equal, so two allergies built with the empty
        // constructor compare equal.
        return Objects.equals(category, allergy.category) && Objects.equals(description, allergy.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal allergies get equal hashes.
        return Objects.hash(category, description);
    }

    public Allergy(AllergyCategory category, String description) {
        this.category = category;
        this.description = description;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    // Nothing is written to the parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
