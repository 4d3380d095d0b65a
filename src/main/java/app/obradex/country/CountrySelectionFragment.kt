/*
 * Country picker built on the inherited country list. setupIndexer loads the session's
 * reference-table countries and fills the list. A pick that is a Country with a non-blank label is
 * stored in the injected ObradexManager2, together with the key-value item looked up from its
 * codeDevise, and then the screen pops back. The injector is set up in onCreate and torn down in
 * onDestroy.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.country

import org.apache.commons.lang3.StringUtils

import android.os.Bundle
import d.e.a.a.country.CountryListFragment
import app.obradex.ObradexManager2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.referenceTable.Country
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.android.SupportFragmentInjector

class CountrySelectionFragment : CountryListFragment(), SupportFragmentInjector {
    internal class CountryObradexManagerToken : TypeReference<ObradexManager2>()

    override val injector = KodeinInjector()
    /**
     * Resolved through the injector, so it should only be read after initializeInjector has run in
     * onCreate.
     */
    val obradexManager by injector.injector.Instance(CountryObradexManagerToken(), null)

    override fun setupIndexer() {
        countries = AppSession.getInstance().referenceTable.pays
        populateList()
    }

    override fun onItemSelected(item: Any) {
        if (item is Country) {
            val country = item as Country?
            if (StringUtils.isNotBlank(country?.label)) {
                obradexManager.country = country
                // Picking a country also replaces keyValueItem, so the stored key-value item
                // always follows the chosen country's codeDevise.
                obradexManager.keyValueItem = obradexManager.getKeyValueItem(country?.codeDevise)
                // Pops back only after both values are stored.
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onDestroy() {
        destroyInjector()
        super.onDestroy()
    }
}
