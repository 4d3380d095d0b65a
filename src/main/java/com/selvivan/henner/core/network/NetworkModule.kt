/*
 * Registers the network layer's objects in a Kodein module: one Retrofit instance and the API
 * interfaces that Retrofit generates from it. Each binding pairs a type token with a provider
 * object whose invoke pulls its own dependencies from the container through scope.kodein. The
 * Retrofit provider reads an ApiConfigurationProvider tagged "HENNER_NET_API" and an untagged
 * HostCookieJar. Every API provider then reads that Retrofit under the same tag, so the tag
 * strings in Bind and Instance must stay identical. Each binding is a singleton, so all API
 * interfaces share one Retrofit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.network

import android.app.Application
import com.selvivan.henner.core.network.documents.DocumentAPI
import com.selvivan.henner.core.network.proof.ProofAttachmentManagementService
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit
import app.error.ApiConfigurationProvider
import app.error.RetrofitFactory
import app.error.ServerConfig

/** Dependency injection module of the network layer. */
val networkModule: Kodein.Module = Kodein.Module { NetworkBindings(this) }

/**
 * Implementing (Kodein.Builder) -> Unit lets this object serve as the builder block that
 * networkModule passes its builder to, keeping all bindings and their tokens private to this file.
 */
private object NetworkBindings : (Kodein.Builder) -> Unit {

    /** Token for the API configuration bound under the network tag. */
    private class ConfigToken : TypeReference<ApiConfigurationProvider>()

    /** Token for the Retrofit object built from the API configuration and the cookie jar. */
    private class RetrofitToken : TypeReference<Retrofit>()

    /** Token for the proof attachment service. */
    private class ProofAttachmentServiceToken : TypeReference<ProofAttachmentManagementService>()

    /** Token for the Retrofit interface to make URL API calls. */
    private class UrlApiToken : TypeReference<URLApi>()

    /** Token for the Retrofit interface to make obraDex-specific API calls. */
    private class ObradexApiToken : TypeReference<ObradexApi>()

    /** Token for the Retrofit interface to make User-specific API calls. */
    private class UserApiToken : TypeReference<UserApi>()

    /** Token for the Retrofit interface to make Member-specific API calls. */
    private class MemberApiToken : TypeReference<MemberApi>()

    /** Token for the Retrofit interface to make Conversation-specific API calls. */
    private class ConversationApiToken : TypeReference<ConversationApi>()

    /** Token for the Retrofit interface to make Document-specific API calls. */
    private class DocumentApiToken : TypeReference<DocumentAPI>()

    /** Token for the Retrofit interface to make reimbursement specific API calls. */
    private class ReimbursementApiToken : TypeReference<ReimbursementApi>()

    /**
     * Binds dependency injection entities defined for the network layer, each as a singleton.
     */
    override fun invoke(builder: Kodein.Builder) {
        /**
         * apply makes the builder the receiver, so each unqualified Bind call below goes to the
         * builder.
         */
        builder.apply {
            // The tag "HENNER_NET_API" is the one every API provider passes when fetching
            // Retrofit; binding it under another tag or none would make those lookups miss.
            Bind(RetrofitToken(), "HENNER_NET_API", null).with(SingletonBinding(RetrofitBindingToken(), RetrofitProvider))
            // Binds, under the same tag that RetrofitProvider uses for its configuration lookup,
            // the value produced by AttachmentManagerProvider.
            Bind(ConfigToken(), "HENNER_NET_API", null).with(SingletonBinding(AttachmentManagerBindingToken(), AttachmentManagerProvider))
            // The API bindings carry no tag, so consumers fetch them by type alone, and a second
            // untagged binding of the same type would clash with these.
            Bind(ReimbursementApiToken(), null, null).with(SingletonBinding(ReimbursementApiBindingToken(), ReimbursementApiProvider))
            Bind(ProofAttachmentServiceToken(), null, null).with(SingletonBinding(ProofAttachmentServiceBindingToken(), ProofAttachmentServiceProvider))
            Bind(ObradexApiToken(), null, null).with(SingletonBinding(ObradexApiBindingToken(), ObradexApiProvider))
            // From here on the token roles are swapped compared with the lines above, but both
            // tokens describe the same interface type, so the binding keys and provided types are
            // unchanged.
            Bind(UserApiBindingToken(), null, null).with(SingletonBinding(UserApiToken(), UserApiProvider))
            Bind(MemberApiBindingToken(), null, null).with(SingletonBinding(MemberApiToken(), MemberApiProvider))
            Bind(ConversationApiBindingToken(), null, null).with(SingletonBinding(ConversationApiToken(), ConversationApiProvider))
            Bind(DocumentApiBindingToken(), null, null).with(SingletonBinding(DocumentApiToken(), DocumentApiProvider))

            Bind(UrlApiBindingToken(), null, null).with(SingletonBinding(UrlApiToken(), UrlApiProvider))
        }
    }

    /**
     * Each token is a TypeReference subclass so that the generic type argument survives at
     * runtime; separate classes with the same argument, such as this and RetrofitToken, identify
     * the same type.
     */
    private class RetrofitBindingToken : TypeReference<Retrofit>()

    private object RetrofitProvider : (NoArgBindingKodein) -> Retrofit {
        override fun invoke(scope: NoArgBindingKodein): Retrofit {
            // Precondition: an ApiConfigurationProvider must be reachable under the
            // "HENNER_NET_API" tag, or this lookup fails when Retrofit is first requested.
            val config = scope.kodein.Instance<ApiConfigurationProvider>(ApiConfigToken(), "HENNER_NET_API")
            // The cookie jar is fetched untagged and is not bound in this module, so another
            // module must bind HostCookieJar without a tag.
            val localServicesCookies = scope.kodein.Instance<HostCookieJar>(LocalApiToken(), null)

            // Because the binding is a singleton, this factory call runs once and the result is
            // reused by every API provider below.
            return RetrofitFactory.createRetrofit(config, localServicesCookies)
        }

        private class ApiConfigToken : TypeReference<ApiConfigurationProvider>()

        private class LocalApiToken : TypeReference<HostCookieJar>()
    }

    private class AttachmentManagerBindingToken : TypeReference<ServerConfig>()

    /**
     * Builds a ServerConfig from the Application instance rather than from other network objects,
     * so it depends only on the Application binding.
     */
    private object AttachmentManagerProvider : (NoArgBindingKodein) -> ServerConfig {
        override fun invoke(scope: NoArgBindingKodein): ServerConfig {
            // The Application must be bound untagged elsewhere in the container for this lookup to
            // succeed.
            val context = scope.kodein.Instance<Application>(ApplicationToken(), null)
            return ServerConfig(context, true)
        }

        private class ApplicationToken : TypeReference<Application>()
    }

    private class ReimbursementApiBindingToken : TypeReference<ReimbursementApi>()

    private object ReimbursementApiProvider : (NoArgBindingKodein) -> ReimbursementApi {
        override fun invoke(scope: NoArgBindingKodein): ReimbursementApi {
            val retrofit = scope.kodein.Instance<Retrofit>(ReimbursementRetrofitToken(), "HENNER_NET_API")
            // Retrofit.create generates an implementation of the interface from its annotations;
            // being a singleton, this happens once per interface.
            return retrofit.create(ReimbursementApi::class.java)
        }

        private class ReimbursementRetrofitToken : TypeReference<Retrofit>()
    }

    private class ProofAttachmentServiceBindingToken : TypeReference<ProofAttachmentManagementService>()

    private object ProofAttachmentServiceProvider : (NoArgBindingKodein) -> ProofAttachmentManagementService {
        override fun invoke(scope: NoArgBindingKodein): ProofAttachmentManagementService {
            // Same pattern as the reimbursement provider: the shared tagged Retrofit is fetched
            // and turned into the proof attachment interface.
            val retrofit = scope.kodein.Instance<Retrofit>(ProofRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(ProofAttachmentManagementService::class.java)
        }

        private class ProofRetrofitToken : TypeReference<Retrofit>()
    }

    private class UrlApiBindingToken : TypeReference<URLApi>()

    private object UrlApiProvider : (NoArgBindingKodein) -> URLApi {
        override fun invoke(scope: NoArgBindingKodein): URLApi {
            // Reuses the shared Retrofit, so requests from this interface go through the same
            // configuration and cookie jar as the other APIs.
            val retrofit = scope.kodein.Instance<Retrofit>(UrlRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(URLApi::class.java)
        }

        private class UrlRetrofitToken : TypeReference<Retrofit>()
    }

    private class ObradexApiBindingToken : TypeReference<ObradexApi>()

    private object ObradexApiProvider : (NoArgBindingKodein) -> ObradexApi {
        override fun invoke(scope: NoArgBindingKodein): ObradexApi {
            // A changed tag here would look up a different or missing Retrofit binding, unlike
            // every other provider.
            val retrofit = scope.kodein.Instance<Retrofit>(ObradexRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(ObradexApi::class.java)
        }

        private class ObradexRetrofitToken : TypeReference<Retrofit>()
    }

    private class UserApiBindingToken : TypeReference<UserApi>()

    private object UserApiProvider : (NoArgBindingKodein) -> UserApi {
        override fun invoke(scope: NoArgBindingKodein): UserApi {
            // The Retrofit instance returned is the singleton from RetrofitProvider, not a new
            // one.
            val retrofit = scope.kodein.Instance<Retrofit>(UserRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(UserApi::class.java)
        }

        private class UserRetrofitToken : TypeReference<Retrofit>()
    }

    private class MemberApiBindingToken : TypeReference<MemberApi>()

    private object MemberApiProvider : (NoArgBindingKodein) -> MemberApi {
        override fun invoke(scope: NoArgBindingKodein): MemberApi {
            // Depends on the tagged Retrofit only; the member interface needs no other bindings.
            val retrofit = scope.kodein.Instance<Retrofit>(MemberRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(MemberApi::class.java)
        }

        private class MemberRetrofitToken : TypeReference<Retrofit>()
    }

    private class ConversationApiBindingToken : TypeReference<ConversationApi>()

    private object ConversationApiProvider : (NoArgBindingKodein) -> ConversationApi {
        override fun invoke(scope: NoArgBindingKodein): ConversationApi {
            // Resolved the first time the conversation interface is requested, together with the
            // Retrofit it depends on if that does not exist yet.
            val retrofit = scope.kodein.Instance<Retrofit>(ConversationRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(ConversationApi::class.java)
        }

        private class ConversationRetrofitToken : TypeReference<Retrofit>()
    }

    private class DocumentApiBindingToken : TypeReference<DocumentAPI>()

    private object DocumentApiProvider : (NoArgBindingKodein) -> DocumentAPI {
        override fun invoke(scope: NoArgBindingKodein): DocumentAPI {
            val retrofit = scope.kodein.Instance<Retrofit>(DocumentRetrofitToken(), "HENNER_NET_API")
            // DocumentAPI comes from the documents subpackage but is created from the same shared
            // Retrofit as the other interfaces.
            return retrofit.create(DocumentAPI::class.java)
        }

        private class DocumentRetrofitToken : TypeReference<Retrofit>()
    }
}
