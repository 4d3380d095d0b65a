/*
 * Resolves a country code to its label from a fixed list.
 */
package app.mapping

import android.util.Log
import com.selvivan.henner.core.models.referenceTable.Country

class CountryMapper(
        private val countries: List<Country>
) {
    fun nameForCode(code: String): String {
        // The first match wins; an unknown code is logged and gives an empty label.
        val country = countries.find { it.code == code }
        return if (country != null) {
            country.label
        } else {
            Log.e("acme.countrymapper", "Unknown country code: $code")
            ""
        }
    }
}
