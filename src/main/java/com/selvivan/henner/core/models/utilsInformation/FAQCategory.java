/*
 * List entry for a category read from JSON. Entries with parent 0 act as headers, and entries sort
 * and print by name.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.listing.ListEntry;

import java.util.Objects;

@JsonObject
public class FAQCategory implements ListEntry {
    /**
     * Parent category id; 0 marks a top-level header in isHeader.
     */
    @JsonField
    private long parent;
    @JsonField
    private String name;
    @JsonField
    private String order;
    @JsonField
    private int slug;

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Object o) {
        // Compares this name with the other entry's toString, so against another FAQCategory it
        // orders by name; for example "Aide" sorts before "Santé".
        return name.compareTo(o.toString());
    }

    public String getOrder() {
        return order;
    }

    @Override
    public boolean equals(Object o) {
        // slug is left out, so two categories that differ only in slug are equal; hashCode uses
        // the same three fields.
        return this == o ||
                o instanceof FAQCategory &&
                        (this.parent == ((FAQCategory) o).parent) &&
                        Objects.equals(this.name, ((FAQCategory) o).name) &&
                        Objects.equals(this.order, ((FAQCategory) o).order);

    }

    @Override
    public int hashCode() {
        return Objects.hash(parent, name, order);
    }

    public long getParent() {
        return parent;
    }

    public int getSlug() {
        return slug;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isHeader() {
        return parent == 0;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return name;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public void setSlug(int slug) {
        this.slug = slug;
    }


}
