package di.components

import lib.CoreComponent
import lib.injection.InjectionUtils

/**
 * Fills MainActivity2's @Inject fields from the activity's container.
 */
object MainActivityInjector {

    @JvmStatic
    fun create(component: CoreComponent): InjectionUtils = InjectionUtils.create(component)
}
