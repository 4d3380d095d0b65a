/*
 * Declares what the refund code reads from its context: whether access is delegated, the locale,
 * key-value items, the user beneficiary, pending refunds, countries and a session flag.
 */
package app.obradex

import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.referenceTable.Country
import com.selvivan.henner.core.models.user.Beneficiary

interface RefundInformationProvider {
    val isDelegated: Boolean

    val locale: String

    fun getKeyValueItem(key: String?): GenericKeyValueItem?

    val userBeneficiary: Beneficiary

    fun hasPendingRefunds(): Boolean

    fun getCountry(countryCode: String): Country?

    val defaultKeyValueItem: GenericKeyValueItem?

    fun hasSessionFlag(): Boolean
}
