package lib

import com.github.salomonbrys.kodein.Kodein

/**
 * The container an InjectableActivity hands to the @Inject field layer: its own Kodein once its
 * injector is initialized, else the application's.
 */
class CoreComponent(kodein: Kodein) : AppUtils(kodein)
