/*
 * WordpressItem subtype for news that adds a modified timestamp and a news taxonomy read from
 * JSON, and sorts by modification time.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.Objects;

import org.joda.time.LocalDateTime;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class NewsItem extends WordpressItem {

    @Override
    public int compareTo(Object o) {
        // Compares the other item's time with this one, so newer items sort first; for example,
        // items modified at 10:00 and 09:00 order the 10:00 one first. o must be a NewsItem whose
        // modified is set.
        return ((NewsItem) o).getModified().compareTo(modified);
    }

    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime modified;
    @JsonField(name = "pure_taxonomies")
    private NewsTaxonomy taxonomy;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        // modified is not compared, so items that differ only in modification time are equal;
        // hashCode also leaves it out.
        if (!super.equals(o)) {
            return false;
        } else {
            final NewsItem other = (NewsItem) o;
            return Objects.equals(this.taxonomy, other.taxonomy);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.taxonomy);
    }

    public LocalDateTime getModified() {
        return modified;
    }

    public NewsTaxonomy getTaxonomy() {
        return taxonomy;
    }

    void setTaxonomy(NewsTaxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }

    public void setModified(LocalDateTime modified) {
        this.modified = modified;
    }

}
