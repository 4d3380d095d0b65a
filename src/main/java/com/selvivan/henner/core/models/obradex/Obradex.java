/*
 * Holds one request as a list entry: id, status code and label, name, creation time and three
 * flags. It implements ListEntry and always reports itself as a non-header row. Entries order by
 * creation time, while equality and hashing rest on requestId alone. The JSON form comes from
 * Obradex$$JsonObjectMapper.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.listing.ListEntry;
import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.Objects;

import org.joda.time.LocalDateTime;

@JsonObject
public class Obradex implements ListEntry {

    /**
     * The only field used by equals and hashCode; carried in JSON as "identifiantDemande".
     */
    @JsonField
    private int requestId;

    @JsonField
    private String statusCode;

    @JsonField
    private String statusLabel;

    @JsonField
    private String requestName;

    /**
     * Converted by LocalDateTimeConverter; stays null when the key is absent, and compareTo sorts
     * such entries last.
     */
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime creationDate;

    @JsonField
    private boolean hasDocuments;

    @JsonField
    private boolean editable;

    @JsonField
    private boolean deletable;

    /**
     * Orders by creationDate, earliest first; any argument that is not an Obradex makes this
     * entry sort after it.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof Obradex) {
            LocalDateTime other = ((Obradex) o).getCreationDate();
            // Null dates sort last: both null gives 0, only this date null gives 1, and only the
            // other null gives -1. For example, a dated entry compared with an undated one returns
            // -1.
            if (creationDate == null || other == null) {
                return creationDate == other ? 0 : (creationDate == null ? 1 : -1);
            }
            // Two entries with the same creation date return 0 here even when their requestIds
            // differ and equals returns false.
            return creationDate.compareTo(other);
        }
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Obradex)) {
            return false;
        }
        Obradex obradex = (Obradex) obj;
        // Only requestId decides equality, so two entries with id 7 are equal even if their dates
        // or statuses differ.
        if (requestId != obradex.requestId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal entries get equal hash
        // codes.
        return Objects.hash(requestId);
    }

    public LocalDateTime getCreationDate() {
        return creationDate;
    }

    public boolean hasDocuments() {
        return hasDocuments;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    public void setCreationDate(LocalDateTime creationDate) {
        this.creationDate = creationDate;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setHasDocuments(boolean hasDocuments) {
        this.hasDocuments = hasDocuments;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }
}
