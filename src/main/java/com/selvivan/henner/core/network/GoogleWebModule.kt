@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.network

import android.app.Application
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import retrofit2.Retrofit
import app.error.ApiConfigurationProvider
import app.error.MapsConfig
import app.error.RetrofitFactory

val googleWebModule = Kodein.Module {

    // API configuration for the "GOOGLE_WEB_API" backend
    Bind(object : TypeReference<ApiConfigurationProvider>() {}, "GOOGLE_WEB_API", null).with(
        SingletonBinding(object : TypeReference<MapsConfig>() {}) {
            // Like the BE_NET_API configuration, built from the Application (its base URL is a setting).
            MapsConfig(kodein.Instance(object : TypeReference<Application>() {}, null))
        }
    )

    // Retrofit instance built from the configuration bound above
    Bind(object : TypeReference<Retrofit>() {}, "GOOGLE_WEB_API", null).with(
        SingletonBinding(object : TypeReference<Retrofit>() {}) {
            // This tag string must exactly match the one in the configuration binding above, or
            // another binding is requested.
            RetrofitFactory.createRetrofit(kodein.Instance(object : TypeReference<ApiConfigurationProvider>() {}, "GOOGLE_WEB_API"), null)
        }
    )

}
