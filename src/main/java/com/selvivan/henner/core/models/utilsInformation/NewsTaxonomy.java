/*
 * Holds the list of categories attached to a news item; it is null when the JSON has no categories
 * key or that key holds a non-array value.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class NewsTaxonomy {

    @JsonField(name = "categories")
    private List<FAQCategory> categories;

    public List<FAQCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<FAQCategory> categories) {
        this.categories = categories;
    }

}
