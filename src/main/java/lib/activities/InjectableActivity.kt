package lib.activities

import android.content.Context
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import lib.AppUtils
import lib.CoreComponent

/**
 * An activity whose container fills the @Inject fields of the activity and of the fragments,
 * adapters and forms it hosts. The container is the activity's own Kodein (which also binds the
 * activity) once its injector is initialized, else the application's.
 */
interface InjectableActivity {

    fun getCoreComponent(): Lazy<CoreComponent> = lazy { CoreComponent(containerOf(this)) }

    fun getComponent(): Lazy<AppUtils> = getCoreComponent()

    fun getAppComponent(): Lazy<AppUtils> = getCoreComponent()
}

private fun containerOf(activity: InjectableActivity): Kodein {
    if (activity is KodeinInjected) {
        try {
            return activity.injector.kodein().value
        } catch (notYet: KodeinInjector.UninjectedException) {
            // Injector not initialized yet: the application's container below.
        }
    }
    return ((activity as Context).applicationContext as KodeinAware).kodein
}
