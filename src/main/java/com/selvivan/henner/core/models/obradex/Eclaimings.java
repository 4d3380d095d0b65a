/*
 * Holds one claims payload: a list of refund demands, a threshold and a management unit, each an
 * annotated field for LoganSquare. Equality and hashing cover all three fields.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.ManagementUnit;

import java.util.List;
import java.util.Objects;

@JsonObject
public class Eclaimings {

    @JsonField
    private List<RefundDemand> refundDemands;

    @JsonField
    private ObradexThreshold threshold;

    @JsonField
    private ManagementUnit managementUnit;

    public List<RefundDemand> getRefundDemands() {
        return refundDemands;
    }

    public ObradexThreshold getThreshold() {
        return threshold;
    }

    public ManagementUnit getManagementUnit() {
        return managementUnit;
    }

    public void setRefundDemands(List<RefundDemand> refundDemands) {
        this.refundDemands = refundDemands;
    }

    public void setThreshold(ObradexThreshold threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Eclaimings that = (Eclaimings) o;
        // Equal only when all three fields are equal. The list is compared through its own equals,
        // and a null matches only another null.
        return Objects.equals(refundDemands, that.refundDemands) && Objects.equals(threshold, that.threshold) && Objects.equals(managementUnit, that.managementUnit);
    }

    public void setManagementUnit(ManagementUnit managementUnit) {
        this.managementUnit = managementUnit;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal instances share a hash. A null field
        // hashes as 0.
        return Objects.hash(refundDemands, threshold, managementUnit);
    }
}
