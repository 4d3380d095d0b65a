package lib.injection

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TT
import com.github.salomonbrys.kodein.TypeToken
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.lang.reflect.Modifier
import javax.inject.Inject
import lib.AppUtils

/**
 * Field injection over Kodein 4: fills every @javax.inject.Inject field of an object (its class
 * and superclasses) with the container's instance of the field's declared type.
 */
class InjectionUtils(private val kodein: Kodein) {

    fun inject(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java) || Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                field.set(target, kodein.Instance(TT(field.genericType) as TypeToken<Any>, null))
            }
            type = type.superclass
        }
    }

    companion object {
        /** The injector bound in the component's container (injectionModule must be imported). */
        @JvmStatic
        fun create(component: AppUtils): InjectionUtils = component.kodein.instance<InjectionUtils>()

        @JvmStatic
        fun from(component: AppUtils): InjectionUtils = create(component)
    }
}

/** Binds the field injector to the container that resolves it. */
val injectionModule = Kodein.Module {
    bind<InjectionUtils>() with provider { InjectionUtils(kodein) }
}
