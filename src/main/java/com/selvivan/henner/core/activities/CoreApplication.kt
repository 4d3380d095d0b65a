/*
 * Builds the app-wide Kodein container lazily on the first read of kodein. It binds the
 * Application, imports the app and default modules, then imports an overridable options module
 * that may replace their bindings, and adds singletons for cookie consent handling. onCreate
 * resolves the cookie setup object before super.onCreate(), registers the activity scope's
 * lifecycle callbacks, then applies the saved cookie preferences.
 */
package com.selvivan.henner.core.activities

import android.app.Application
import app.resources.module as appModule
import cookies.consent.CookieConsentSender
import cookies.consent.CookieManagementSharePreferenceHelper
import cookies.consent.CookieSetupManagement
import d.e.a.a.injection.defaultComponent
import androidx.multidex.MultiDexApplication
import com.selvivan.henner.core.push.DataCollectionControl
import com.selvivan.henner.core.push.UserInfoSink
import com.github.salomonbrys.kodein.android.androidActivityScope
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.lazy
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.LazyKodein

open class CoreApplication : MultiDexApplication(), KodeinAware {

    /**
     * Nothing below runs until kodein is first read; in this class that is the instance call at
     * the start of onCreate.
     */
    private val lazyKodein: LazyKodein = Kodein.lazy {
        bind<Application>() with instance(this@CoreApplication)
        import(appModule)
        import(defaultComponent)
        import(createKodeinOptions(), true)

        bind<CookieManagementSharePreferenceHelper>() with singleton {
            CookieManagementSharePreferenceHelper(this@CoreApplication)
        }

        bind<CookieConsentSender>() with singleton {
            // The Boolean flags are looked up by tag, so whichever imported module binds these
            // tags decides their values; CookieSetupManagement reads the same tags plus a third.
            CookieConsentSender(this@CoreApplication,
                    instance<CookieManagementSharePreferenceHelper>(),
                    instance<Boolean>("IS_HENNER_PLUS"),
                    instance<Boolean>("IS_MY_HENNER"))
        }

        bind<CookieSetupManagement>() with singleton {
            CookieSetupManagement(this@CoreApplication,
                    instance<CookieManagementSharePreferenceHelper>(),
                    instance<DataCollectionControl>(),
                    instance<UserInfoSink>(),
                    instance<CookieConsentSender>(),
                    instance<Boolean>("IS_HENNER_PLUS"),
                    instance<Boolean>("IS_MY_HENNER"),
                    instance<Boolean>("IS_HOLLARD")
            )
        }
    }

    override val kodein: Kodein
        get() = lazyKodein.value

    /**
     * Returns getModuleDefinition() by default, so a subclass can override either method to supply
     * its own bindings.
     */
    protected open fun createKodeinOptions(): Kodein.Module {
        return getModuleDefinition()
    }

    /** The app's own module, imported over the defaults (HennerInterApplication gives inter's). */
    protected open fun getModuleDefinition(): Kodein.Module = Kodein.Module {}

    override fun onCreate() {
        // Resolving here builds the lazy container and the cookie singletons before
        // super.onCreate().
        val cookiePreferenceInitializer = instance<CookieSetupManagement>()
        super.onCreate()
        // Lets androidActivityScope follow each activity's lifecycle; the splash activity also
        // registers itself by hand before this callback would reach it.
        registerActivityLifecycleCallbacks(androidActivityScope.lifecycleManager)
        cookiePreferenceInitializer.applySavedCookiePreferences()
    }
}
