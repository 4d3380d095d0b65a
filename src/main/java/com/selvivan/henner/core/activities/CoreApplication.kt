package com.selvivan.henner.core.activities

import android.app.Application
import app.resources.AppModule
import cookies.consent.CookieConsentSender
import cookies.consent.CookieManagementSharePreferenceHelper
import cookies.consent.CookieSetupManagement
import d.e.a.a.injection.ObradexModule
import c.r.b_2
import com.selvivan.henner.core.push.DataCollectionControl
import com.selvivan.henner.core.push.UserInfoSink
import d.g.c.a.g0.h_2
import d.g.c.a.instance
import d.g.c.a.k
import d.g.c.a.l
import d.g.c.a.singleton
import d.g.c.a.t

open class CoreApplication : b_2(), l {

    /**
     * Built on the first read of kodein, which happens in onCreate before super.onCreate runs.
     */
    private val lazyKodein: t = k.lazy {
        bind<Application>() with instance(this@CoreApplication)
        import(AppModule.module())
        import(ObradexModule.getDefaultComponent())
        import(createKodeinOptions(), true)

        // One shared helper, so the sender and the setup management read and write the same
        // preferences.
        bind<CookieManagementSharePreferenceHelper>() with singleton {
            CookieManagementSharePreferenceHelper(this@CoreApplication)
        }

        bind<CookieConsentSender>() with singleton {
            // The named Boolean flags must be bound by one of the imported modules.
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

    override val kodein: k
        get() = lazyKodein.value

    protected open fun createKodeinOptions(): k.g_2 {
        return k.g_2 {}
    }

    override fun onCreate() {
        // Resolved before super.onCreate; saved preferences are applied only after the lifecycle
        // callbacks are registered.
        val cookiePreferenceInitializer = instance<CookieSetupManagement>()
        super.onCreate()
        registerActivityLifecycleCallbacks(h_2.a)
        cookiePreferenceInitializer.applySavedCookiePreferences()
    }
}
