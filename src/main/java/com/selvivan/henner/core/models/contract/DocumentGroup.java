/*
 * Holds one titled node of a document tree: a list of documents plus a list of nested groups, each
 * of which can hold both again. The JSON mapper fills and reads it only through the accessors, and
 * equality compares all three fields, recursing through the sub-groups.
 */
package com.selvivan.henner.core.models.contract;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Objects;

/**
 * Model class for a Document group.
 * Can have documents or sub-groups.
 */
@SuppressLint("ParcelCreator")
@JsonObject
public class DocumentGroup implements Parcelable {

    @JsonField
    private List<Document> documents;

    @JsonField
    private List<DocumentGroup> subGroups;

    @JsonField
    private String title;

    public List<Document> getDocuments() {
        return documents;
    }

    public List<DocumentGroup> getSubGroups() {
        return subGroups;
    }

    public String getTitle() {
        return title;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public void setSubGroups(List<DocumentGroup> subGroups) {
        this.subGroups = subGroups;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DocumentGroup that = (DocumentGroup) o;
        // Lists compare element by element in order, so two groups holding the same documents in a
        // different order are not equal.
        return Objects.equals(documents, that.documents) &&
                Objects.equals(subGroups, that.subGroups) &&
                Objects.equals(title, that.title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        return Objects.hash(documents, subGroups, title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written to the parcel.
    }
}
