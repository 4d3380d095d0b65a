/*
 * Holds a request's status code, start and end date-times, beneficiary id and request name. The
 * two dates are bound to JSON through StringFromDateTimeConverter. Each field starts null and is
 * filled by its setter, which the mapper calls for each key it recognises.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.utils.converters.StringFromDateTimeConverter;

import org.joda.time.LocalDateTime;

@JsonObject
public class OldObradexRequest {
    @JsonField
    private String statusCode;
    /**
     * typeConverter sends this field through StringFromDateTimeConverter rather than LoganSquare's
     * own handling, as the mapper does for dateDebut and dateFin.
     */
    @JsonField (typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime startDate;
    @JsonField (typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime endDate;
    @JsonField
    private String beneficiaryId;
    @JsonField
    private String requestName;

    public String getStatusCode() {
        return statusCode;
    }

    public LocalDateTime getStartDate() {
        return startDate;
    }

    public LocalDateTime getEndDate() {
        return endDate;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStartDate(LocalDateTime startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(LocalDateTime endDate) {
        this.endDate = endDate;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }
}
