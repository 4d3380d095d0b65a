/*
 * Declares one Retrofit endpoint that POSTs an authenticated request with a String payload and
 * gets back a list response of Conversation.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.models.messaging.Conversation
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.HennerNetListResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ConversationApi {
    /**
     * Result wrapping turns network failures into emitted values instead of onError.
     */
    @POST("messagerie/recuperer-conversations")
    fun getConversations(
        @Body getConversationRequest: GenericAuthenticatedRequest<String>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetListResponse<Conversation>>>
}
