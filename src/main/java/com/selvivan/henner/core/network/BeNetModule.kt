/*
 * Binds two singletons tagged "BE_NET_API" in a Kodein module: a ServerConfig serving as the
 * ApiConfigurationProvider, and a Retrofit. The Retrofit binding looks up that provider by the
 * same tag, so renaming one tag breaks the other lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.network

import android.app.Application
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import retrofit2.Retrofit
import app.error.ApiConfigurationProvider
import app.error.ServerConfig
import app.error.RetrofitFactory

val beNetModule = Kodein.Module {

    // API configuration for the "BE_NET_API" backend, built from the application
    Bind(object : TypeReference<ApiConfigurationProvider>() {}, "BE_NET_API", null).with(
        SingletonBinding(object : TypeReference<ServerConfig>() {}) {
            // This needs an untagged Application binding in the container, or resolution fails.
            ServerConfig(kodein.Instance(object : TypeReference<Application>() {}, null), false)
        }
    )

    // Retrofit instance built from the configuration bound above
    Bind(object : TypeReference<Retrofit>() {}, "BE_NET_API", null).with(
        SingletonBinding(object : TypeReference<Retrofit>() {}) {
            // Built on first retrieval, after the provider above has been resolved.
            RetrofitFactory.createRetrofit(kodein.Instance(object : TypeReference<ApiConfigurationProvider>() {}, "BE_NET_API"), null)
        }
    )

}
