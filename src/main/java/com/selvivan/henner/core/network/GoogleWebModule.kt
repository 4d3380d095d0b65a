@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.network

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import retrofit2.Retrofit

val googleWebModule = Kodein.Module {

    // API configuration for the "GOOGLE_WEB_API" backend
    Bind(object : TypeReference<d.e.a.a.c0.o>() {}, "GOOGLE_WEB_API", null).with(
        SingletonBinding(object : TypeReference<d.e.a.a.c0.e_2>() {}) {
            // Unlike the BE_NET_API configuration, this one is built without the Application.
            d.e.a.a.c0.e_2()
        }
    )

    // Retrofit instance built from the configuration bound above
    Bind(object : TypeReference<Retrofit>() {}, "GOOGLE_WEB_API", null).with(
        SingletonBinding(object : TypeReference<Retrofit>() {}) {
            // This tag string must exactly match the one in the configuration binding above, or
            // another binding is requested.
            d.e.a.a.c0.k.a_4.a(kodein.Instance(object : TypeReference<d.e.a.a.c0.o>() {}, "GOOGLE_WEB_API"), null)
        }
    )

}
