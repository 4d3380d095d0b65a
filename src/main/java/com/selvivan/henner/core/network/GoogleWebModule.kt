package com.selvivan.henner.core.network

import d.g.c.a.y
import retrofit2.Retrofit

val googleWebModule = d.g.c.a.k.g_2 {

    // API configuration for the "GOOGLE_WEB_API" backend
    a(object : y<d.e.a.a.c0.o>() {}, "GOOGLE_WEB_API", null).a(
        d.g.c.a.h0.q(object : y<d.e.a.a.c0.e_2>() {}) {
            // Unlike the BE_NET_API configuration, this one is built without the Application.
            d.e.a.a.c0.e_2()
        }
    )

    // Retrofit instance built from the configuration bound above
    a(object : y<Retrofit>() {}, "GOOGLE_WEB_API", null).a(
        d.g.c.a.h0.q(object : y<Retrofit>() {}) {
            // This tag string must exactly match the one in the configuration binding above, or
            // another binding is requested.
            d.e.a.a.c0.k.a_4.a(a().g(object : y<d.e.a.a.c0.o>() {}, "GOOGLE_WEB_API"), null)
        }
    )

}
