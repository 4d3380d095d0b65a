/*
 * Abstract list-entry model holding an id, a title object, a link and a date, which
 * WordpressItem$$JsonObjectMapper fills and reads through the setters and getters. Both its text
 * form and its ordering come from the title's rendered string. It always reports itself as a
 * non-header ListEntry.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.listing.ListEntry;
import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.Objects;

import org.joda.time.LocalDateTime;

/**
 * The naming policy turns field names into lower case with underscores; all four fields are single
 * lowercase words, so their JSON keys equal their names.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public abstract class WordpressItem implements ListEntry {
    @JsonField
    private long id;
    @JsonField
    private WordpressItemTitle title;
    @JsonField
    private String link;
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime date;

    public LocalDateTime getDate() {
        return date;
    }

    /**
     * Compares this item's rendered title with another.toString(); for another WordpressItem that
     * is its rendered title, so items sort alphabetically by title. Requires a non-null title with
     * rendered text on this item.
     */
    @Override
    public int compareTo(Object another) {
        return title.getRendered().compareTo(another.toString());
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so instances of two different subclasses are never
        // equal, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WordpressItem that = (WordpressItem) o;
        return (id == that.id
            && Objects.equals(title, that.title)
            && Objects.equals(link, that.link)
            && Objects.equals(date, that.date)
        );
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        return Objects.hash(id, title, link, date);
    }

    public String getLink() {
        return link;
    }

    public WordpressItemTitle getTitle() {
        return title;
    }

    public void setDate(LocalDateTime date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the rendered title, which compareTo relies on when the other item is a
     * WordpressItem.
     */
    public String toString() {
        return title.getRendered();
    }

    @Override
    public boolean isHeader() {
        return false;
    }


    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(WordpressItemTitle title) {
        this.title = title;
    }
}
