package app.obradex.keyvalue

import android.os.Bundle
import d.e.a.a.country.KeyValueListFragment
import app.obradex.ObradexManager2
import com.selvivan.henner.core.models.GenericKeyValueItem
import d.g.c.a.r
import d.g.c.a.y
import d.g.c.a.g0.g_2

class KeyValueSelectionFragment : KeyValueListFragment(), g_2 {
    class KeyValueObradexManagerToken : y<ObradexManager2>()

    override val injector = r()
    val obradexManager by injector.injector.b(KeyValueObradexManagerToken(), null)

    override fun onItemSelected(item: Any?) {
        if (item is GenericKeyValueItem) {
            val keyValue = item as GenericKeyValueItem?
            if (j.a.a.a.a.e(keyValue?.label)) {
                // Only the key-value item changes here. The stored country is left as it is.
                obradexManager.keyValueItem = keyValue
                // Returns to the previous screen only when the label passes the check.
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
