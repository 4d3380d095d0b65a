/*
 * Declares a single Retrofit endpoint that sends a GenericOverhaulRequest around a
 * GetURLTeladocRequest.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetURLTeladocRequest
import com.selvivan.henner.core.network.response.GetURLTeladocResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface URLApi {
    /**
     * The GetURLTeladocResponse arrives inside HennerNetResponse wrapped in Result, so failures
     * are emitted rather than thrown.
     */
    @POST("reseaux-soins/recuperer-url-teladoc")
    fun getURLTeladoc(
        @Body getURLRequest: GenericOverhaulRequest<GetURLTeladocRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<GetURLTeladocResponse>>>
}
