/*
 * Model for a place's detail record, read from JSON with snake_case keys, that extends
 * GoogleSearchResult with an address, phone number, opening hours, types and website. The category
 * and rating fields are marked JsonIgnore, so the mapper neither reads nor writes them. The mapper
 * calls resolveCategory once parsing completes, which fills category from the types list. The
 * class also implements Parcelable, returning 0 from describeContents.
 */
package com.selvivan.henner.core.models.resMed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.List;

@JsonObject
@SuppressLint("ParcelCreator")
public class GoogleDetailsResult extends GoogleSearchResult implements Parcelable {

    /**
     * The name attribute ties the snake_case JSON key to this camelCase field; the mapper matches
     * on the JSON name.
     */
    @JsonField(name = "formatted_address")
    private String formattedAddress;

    @JsonField(name = "opening_hours")
    private OpeningHours openingHours;

    @JsonField(name = "formatted_phone_number")
    private String formattedPhoneNumber;

    /**
     * Derived from types rather than read from JSON; it stays null until resolveCategory finds a
     * non-empty list.
     */
    @JsonIgnore
    private String category;

    /**
     * Not part of the JSON mapping, so it stays 0 unless setRating is called.
     */
    @JsonIgnore
    private float rating;

    /**
     * Declared static so the mapper can create it with new GoogleDetailsResult.OpeningHours()
     * without an outer instance.
     */
    @JsonObject
    public static class OpeningHours {

        @JsonField(name = "open_now")
        private boolean openNow;

        public boolean getOpenNow() {
            return openNow;
        }

        public void setOpenNow(boolean openNow) {
            this.openNow = openNow;
        }
    }

    /**
     * The order of entries matters, because resolveCategory uses only the element at index 0.
     */
    @JsonField
    private List<String> types;

    @JsonField
    private String website;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public float getRating() {
        return rating;
    }

    public OpeningHours getOpeningHours() {
        return openingHours;
    }

    public String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getWebsite() {
        return website;
    }

    // Uses the first place type, with underscores turned into spaces, as the category.
    @OnJsonParseComplete
    void resolveCategory() {
        // With types null or empty, category keeps its current value; for ["medical_lab",
        // "health"] it becomes "medical lab".
        if (getTypes() != null && !getTypes().isEmpty()) {
            setCategory(getTypes().get(0).replaceAll("_", " "));
        }
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setOpeningHours(OpeningHours openingHours) {
        this.openingHours = openingHours;
    }

    public void setFormattedPhoneNumber(String formattedPhoneNumber) {
        this.formattedPhoneNumber = formattedPhoneNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors for a parcel to carry.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
