package com.selvivan.henner.core.network

import android.app.Application
import d.g.c.a.y
import retrofit2.Retrofit

val beNetModule = d.g.c.a.k.g_2 {

    // API configuration for the "BE_NET_API" backend, built from the application
    a(object : y<d.e.a.a.c0.o>() {}, "BE_NET_API", null).a(
        d.g.c.a.h0.q(object : y<d.e.a.a.c0.f_2>() {}) {
            d.e.a.a.c0.f_2(a().g(object : y<Application>() {}, null), false)
        }
    )

    // Retrofit instance built from the configuration bound above
    a(object : y<Retrofit>() {}, "BE_NET_API", null).a(
        d.g.c.a.h0.q(object : y<Retrofit>() {}) {
            // This tag string must exactly match "BE_NET_API" in the configuration binding above.
            // Any other string asks for a different binding.
            d.e.a.a.c0.k.a_4.a(a().g(object : y<d.e.a.a.c0.o>() {}, "BE_NET_API"), null)
        }
    )

}
