/*
 * Holds one act line of a package consumption as nullable properties, filled from JSON by
 * ActLine$$JsonObjectMapper, which matches each key to the property of the same name. A key
 * missing from the JSON leaves its property null.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Represent the line of act in package consumption.
 */

@JsonObject
class ActLine {

    @JsonField
    var nombreActe: Int? = null

    @JsonField
    var codeActe: String? = null

    @JsonField
    var libelleCourtActe: String? = null

    @JsonField
    var libelleLongActe: String? = null

    /**
     * dateDebutSoins and dateFinSoins stay as text, and nothing here reads them as dates.
     */
    @JsonField
    var dateDebutSoins: String? = null

    @JsonField
    var dateFinSoins: String? = null

    @JsonField
    var groupeVtex: String? = null

    @JsonField
    var beneficiaire: ConsumptionBeneficiary? = null

    @JsonField
    var montantDepenseEnDeviseDepense: ExpenseAmountInExpenseCurrency? = null

    @JsonField
    var montantReglement: PaymentAmount? = null

    @JsonField
    var montantReglementEuro: EuroPaymentAmount? = null

}
