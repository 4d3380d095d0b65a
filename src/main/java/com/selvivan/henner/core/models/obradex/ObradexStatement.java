/*
 * Identifies a statement by an int id. Equality and hashing depend on that id alone, so two
 * instances read with the same identifiant are equal.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class ObradexStatement {
    @JsonField
    private int statementId;

    public int getStatementId() {
        return statementId;
    }

    public void setStatementId(int statementId) {
        this.statementId = statementId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof makes a subclass instance unequal to a
        // plain instance with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        ObradexStatement that = (ObradexStatement) o;
        return statementId == that.statementId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(statementId);
    }
}
