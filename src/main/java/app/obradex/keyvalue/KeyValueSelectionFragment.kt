/*
 * Key-value picker built on the inherited list. A pick that is a GenericKeyValueItem with a
 * non-blank label is stored in the injected ObradexManager2, and then the screen pops back. Any
 * other pick is ignored and the screen stays open. The injector lives from onCreate to onDestroy.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.keyvalue

import org.apache.commons.lang3.StringUtils

import android.os.Bundle
import d.e.a.a.country.KeyValueListFragment
import app.obradex.ObradexManager2
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.android.SupportFragmentInjector

class KeyValueSelectionFragment : KeyValueListFragment(), SupportFragmentInjector {
    internal class KeyValueObradexManagerToken : TypeReference<ObradexManager2>()

    override val injector = KodeinInjector()
    /**
     * Resolved through the injector, so it should only be read after initializeInjector has run in
     * onCreate.
     */
    val obradexManager by injector.injector.Instance(KeyValueObradexManagerToken(), null)

    override fun onItemSelected(item: Any?) {
        if (item is GenericKeyValueItem) {
            val keyValue = item as GenericKeyValueItem?
            if (StringUtils.isNotBlank(keyValue?.label)) {
                // Only keyValueItem changes here and the stored country stays as it was, unlike
                // the country picker, which sets both values.
                obradexManager.keyValueItem = keyValue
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
