package com.selvivan.henner.core.network

import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetURLTeladocRequest
import com.selvivan.henner.core.network.response.GetURLTeladocResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface URLApi {
    /**
     * Like getSentDocumentById, this call takes GenericOverhaulRequest instead of the
     * GenericAuthenticatedRequest wrapper that most calls use.
     */
    @POST("reseaux-soins/recuperer-url-teladoc")
    fun getURLTeladoc(
        @Body getURLRequest: GenericOverhaulRequest<GetURLTeladocRequest>
    ): f.a.g_2<d.j.a.a.a.d_2<HennerNetResponse<GetURLTeladocResponse>>>
}
