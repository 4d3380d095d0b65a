package com.selvivan.henner.core.network

import android.app.Application
import com.selvivan.henner.core.network.documents.DocumentAPI
import com.selvivan.henner.core.network.proof.ProofAttachmentManagementService
import d.g.c.a.h0.k
import d.g.c.a.h0.q
import d.g.c.a.k.b_2
import d.g.c.a.k.g_2
import d.g.c.a.y
import retrofit2.Retrofit
import app.error.ApiConfigurationProvider
import app.error.RetrofitFactory
import app.error.ServerConfig

/** Dependency injection module of the network layer. */
val networkModule: g_2 = g_2 { NetworkBindings(this) }

private object NetworkBindings : (b_2) -> Unit {

    /** Token for the API configuration bound under the network tag. */
    private class ConfigToken : y<ApiConfigurationProvider>()

    /** Token for the Retrofit object built from the API configuration and the cookie jar. */
    private class RetrofitToken : y<Retrofit>()

    /** Token for the proof attachment service. */
    private class ProofAttachmentServiceToken : y<ProofAttachmentManagementService>()

    /** Token for the Retrofit interface to make URL API calls. */
    private class UrlApiToken : y<URLApi>()

    /** Token for the Retrofit interface to make obraDex-specific API calls. */
    private class ObradexApiToken : y<ObradexApi>()

    /** Token for the Retrofit interface to make User-specific API calls. */
    private class UserApiToken : y<UserApi>()

    /** Token for the Retrofit interface to make Member-specific API calls. */
    private class MemberApiToken : y<MemberApi>()

    /** Token for the Retrofit interface to make Conversation-specific API calls. */
    private class ConversationApiToken : y<ConversationApi>()

    /** Token for the Retrofit interface to make Document-specific API calls. */
    private class DocumentApiToken : y<DocumentAPI>()

    /** Token for the Retrofit interface to make reimbursement specific API calls. */
    private class ReimbursementApiToken : y<ReimbursementApi>()

    /**
     * Binds dependency injection entities defined for the network layer, each as a singleton.
     */
    override fun invoke(builder: b_2) {
        /**
         * apply makes the builder the receiver, so each unqualified a call below goes to the
         * builder.
         */
        builder.apply {
            a(RetrofitToken(), "HENNER_NET_API", null).a(q(RetrofitBindingToken(), RetrofitProvider))
            a(ConfigToken(), "HENNER_NET_API", null).a(q(AttachmentManagerBindingToken(), AttachmentManagerProvider))
            a(ReimbursementApiToken(), null, null).a(q(ReimbursementApiBindingToken(), ReimbursementApiProvider))
            a(ProofAttachmentServiceToken(), null, null).a(q(ProofAttachmentServiceBindingToken(), ProofAttachmentServiceProvider))
            a(ObradexApiToken(), null, null).a(q(ObradexApiBindingToken(), ObradexApiProvider))
            a(UserApiBindingToken(), null, null).a(q(UserApiToken(), UserApiProvider))
            a(MemberApiBindingToken(), null, null).a(q(MemberApiToken(), MemberApiProvider))
            a(ConversationApiBindingToken(), null, null).a(q(ConversationApiToken(), ConversationApiProvider))
            a(DocumentApiBindingToken(), null, null).a(q(DocumentApiToken(), DocumentApiProvider))

            a(UrlApiBindingToken(), null, null).a(q(UrlApiToken(), UrlApiProvider))
        }
    }

    private class RetrofitBindingToken : y<Retrofit>()

    /**
     * The configuration and the cookie jar are both read from the scope each time this runs, so
     * both must be available there before Retrofit is first requested.
     */
    private object RetrofitProvider : (k) -> Retrofit {
        override fun invoke(scope: k): Retrofit {
            // This tag must match the literal used when the Retrofit and configuration tokens are
            // registered. A one-character difference makes the lookup target a different entry.
            // The cookie jar is requested with a null tag instead.
            val config = scope.a().g<ApiConfigurationProvider>(ApiConfigToken(), "HENNER_NET_API")
            val localServicesCookies = scope.a().g<HostCookieJar>(LocalApiToken(), null)

            return RetrofitFactory.instance.createRetrofit(config, localServicesCookies)
        }

        private class ApiConfigToken : y<ApiConfigurationProvider>()

        private class LocalApiToken : y<HostCookieJar>()
    }

    private class AttachmentManagerBindingToken : y<ServerConfig>()

    private object AttachmentManagerProvider : (k) -> ServerConfig {
        override fun invoke(scope: k): ServerConfig {
            // The Application is requested with a null tag, so it must be available under that
            // tag, not under the network tag.
            val context = scope.a().g<Application>(ApplicationToken(), null)
            return ServerConfig(context, true)
        }

        private class ApplicationToken : y<Application>()
    }

    private class ReimbursementApiBindingToken : y<ReimbursementApi>()

    /**
     * Every API provider below requests Retrofit under the same network tag, so all service
     * interfaces are built from whatever that one lookup yields.
     */
    private object ReimbursementApiProvider : (k) -> ReimbursementApi {
        override fun invoke(scope: k): ReimbursementApi {
            val retrofit = scope.a().g<Retrofit>(ReimbursementRetrofitToken(), "HENNER_NET_API")
            // Retrofit.create builds an implementation from the interface's annotations. It throws
            // IllegalArgumentException if ReimbursementApi is not an interface.
            return retrofit.create(ReimbursementApi::class.java)
        }

        private class ReimbursementRetrofitToken : y<Retrofit>()
    }

    private class ProofAttachmentServiceBindingToken : y<ProofAttachmentManagementService>()

    private object ProofAttachmentServiceProvider : (k) -> ProofAttachmentManagementService {
        override fun invoke(scope: k): ProofAttachmentManagementService {
            val retrofit = scope.a().g<Retrofit>(ProofRetrofitToken(), "HENNER_NET_API")
            // The same Retrofit lookup as the API providers applies here, so this service shares
            // that configuration and cookie jar.
            return retrofit.create(ProofAttachmentManagementService::class.java)
        }

        private class ProofRetrofitToken : y<Retrofit>()
    }

    private class UrlApiBindingToken : y<URLApi>()

    private object UrlApiProvider : (k) -> URLApi {
        override fun invoke(scope: k): URLApi {
            val retrofit = scope.a().g<Retrofit>(UrlRetrofitToken(), "HENNER_NET_API")
            // URLApi methods are resolved against the same Retrofit settings as the other
            // interfaces.
            return retrofit.create(URLApi::class.java)
        }

        private class UrlRetrofitToken : y<Retrofit>()
    }

    private class ObradexApiBindingToken : y<ObradexApi>()

    private object ObradexApiProvider : (k) -> ObradexApi {
        override fun invoke(scope: k): ObradexApi {
            // Retrofit validates each method's annotations when the method is first called, not
            // here. A bad annotation surfaces on first use.
            val retrofit = scope.a().g<Retrofit>(ObradexRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(ObradexApi::class.java)
        }

        private class ObradexRetrofitToken : y<Retrofit>()
    }

    private class UserApiBindingToken : y<UserApi>()

    private object UserApiProvider : (k) -> UserApi {
        override fun invoke(scope: k): UserApi {
            val retrofit = scope.a().g<Retrofit>(UserRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(UserApi::class.java)
        }

        private class UserRetrofitToken : y<Retrofit>()
    }

    private class MemberApiBindingToken : y<MemberApi>()

    private object MemberApiProvider : (k) -> MemberApi {
        override fun invoke(scope: k): MemberApi {
            val retrofit = scope.a().g<Retrofit>(MemberRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(MemberApi::class.java)
        }

        private class MemberRetrofitToken : y<Retrofit>()
    }

    private class ConversationApiBindingToken : y<ConversationApi>()

    private object ConversationApiProvider : (k) -> ConversationApi {
        override fun invoke(scope: k): ConversationApi {
            val retrofit = scope.a().g<Retrofit>(ConversationRetrofitToken(), "HENNER_NET_API")
            return retrofit.create(ConversationApi::class.java)
        }

        private class ConversationRetrofitToken : y<Retrofit>()
    }

    private class DocumentApiBindingToken : y<DocumentAPI>()

    private object DocumentApiProvider : (k) -> DocumentAPI {
        override fun invoke(scope: k): DocumentAPI {
            val retrofit = scope.a().g<Retrofit>(DocumentRetrofitToken(), "HENNER_NET_API")
            // DocumentAPI lives in its own package but is created from the same Retrofit lookup as
            // the others.
            return retrofit.create(DocumentAPI::class.java)
        }

        private class DocumentRetrofitToken : y<Retrofit>()
    }
}
