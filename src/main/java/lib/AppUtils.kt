package lib

import com.github.salomonbrys.kodein.Kodein

/**
 * The Kodein container that fills @Inject fields (see lib.injection.InjectionUtils).
 */
open class AppUtils(val kodein: Kodein)
