/*
 * WordpressItem subtype that adds a FAQ taxonomy read from the pure_taxonomies JSON key.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FAQItem extends WordpressItem {

    @JsonField(name = "pure_taxonomies")
    private FAQTaxonomy taxonomy;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Requires an exact class match, so a FAQItem never equals an instance of a subclass or of
        // another WordpressItem type.
        if (getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        } else {
            final FAQItem other = (FAQItem) o;
            return Objects.equals(this.taxonomy, other.taxonomy);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.taxonomy);
    }

    public FAQTaxonomy getTaxonomy() {
        return taxonomy;
    }

    /**
     * Package-private; the JSON mapper in this package sets it while parsing.
     */
    void setTaxonomy(FAQTaxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }

}
