/*
 * Declares the authenticated messaging calls, all posted under apiPath. Listing conversations
 * sends a plain string payload and gets a list envelope back. The three calls that act on a single
 * message share GenericMessageRequest as their payload, so the same request object can delete it,
 * mark it read or fetch its attachment.
 */
package com.selvivan.henner.core.network.messaging;

import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GenericMessageRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Rest service interface for the messaging endpoints of HennerNetClient (written from its calls;
 * the conversation list is the one ConversationApi reads without apiPath).
 */
public interface MessagingService {

    /**
     * Unlike the calls below, the answer is a HennerNetListResponse, a list of Conversation items.
     */
    @POST("{apiPath}/messagerie/recuperer-conversations")
    Call<HennerNetListResponse<Conversation>> getConversations(@Path(value = "apiPath", encoded = true) String apiPath,
                                                               @Body GenericAuthenticatedRequest<String> getConversationRequest);

    /**
     * Posts to the message-deletion path, and the answer payload is a plain string.
     */
    @POST("{apiPath}/messagerie/supprimer-message")
    Call<HennerNetResponse<String>> deleteConversation(@Path(value = "apiPath", encoded = true) String apiPath,
                                                       @Body GenericAuthenticatedRequest<GenericMessageRequest> messageRequest);

    @POST("{apiPath}/messagerie/marquer-message-lu")
    Call<HennerNetResponse<String>> setMessageAsRead(@Path(value = "apiPath", encoded = true) String apiPath,
                                                     @Body GenericAuthenticatedRequest<GenericMessageRequest> messageRequest);

    /**
     * The answer carries an Attachment instead of a string.
     */
    @POST("{apiPath}/messagerie/recuperer-piece-jointe")
    Call<HennerNetResponse<Attachment>> getAttachment(@Path(value = "apiPath", encoded = true) String apiPath,
                                                      @Body GenericAuthenticatedRequest<GenericMessageRequest> messageRequest);
}
