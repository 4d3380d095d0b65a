package app.obradex.country

import android.os.Bundle
import d.e.a.a.country.CountryListFragment
import app.obradex.ObradexManager2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.referenceTable.Country
import d.g.c.a.r
import d.g.c.a.y
import d.g.c.a.g0.g_2

class CountrySelectionFragment : CountryListFragment(), g_2 {
    class CountryObradexManagerToken : y<ObradexManager2>()

    override val injector = r()
    val obradexManager by injector.injector.b(CountryObradexManagerToken(), null)

    override fun setupIndexer() {
        /**
         * Always takes the full country list from the session's reference table before populating.
         */
        countries = AppSession.instance.referenceTable.countries
        populateList()
    }

    override fun onItemSelected(item: Any) {
        if (item is Country) {
            val country = item as Country?
            if (j.a.a.a.a.e(country?.label)) {
                // Country is set first, then the key-value item is re-derived from that country's
                // codeDevise, so the two stay in step.
                obradexManager.country = country
                obradexManager.keyValueItem = obradexManager.getKeyValueItem(country?.codeDevise)
                // Only an accepted selection closes this screen. A label that fails the check
                // leaves it open.
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injector is set up after super.onCreate and torn down before super.onDestroy.
        initializeInjector()
    }

    override fun onDestroy() {
        destroyInjector()
        super.onDestroy()
    }
}
