/*
 * Builds the Retrofit instance from an ApiConfigurationProvider. It sets up the LoganSquare
 * converter, the RxJava2 call adapter and an OkHttp client that carries cookies, optional
 * certificate-transparency checks, the authorization interceptor and fixed timeouts. It reads the
 * provider once per call, so later changes to the provider need a new instance.
 */
package app.error

import android.util.Log
import com.selvivan.henner.core.network.HostCookieJar
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitFactory {

    fun createRetrofit(configurationProvider: ApiConfigurationProvider, cookieJar: HostCookieJar?): Retrofit {
        val baseUrl = configurationProvider.baseUrl
        val apiPath = configurationProvider.apiPath

        val builder = Retrofit.Builder()
                .baseUrl("$baseUrl$apiPath/")
                .addConverterFactory(com.github.aurae.retrofit2.LoganSquareConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())

        val client = OkHttpClient.Builder().apply {
            // When no jar is passed, a new HostCookieJar is created, so this client keeps cookies
            // apart from other clients.
            this.cookieJar(cookieJar ?: HostCookieJar())
            // Certificate transparency checks only when pinned domains are configured
            if (configurationProvider.pinnedDomains.isNotEmpty()) {
                // It is added as a network interceptor so that it sees the live connection and its
                // certificate chain. The log list is loaded from the given log-list service, and
                // only the configured domains are checked.
                addNetworkInterceptor(com.appmattus.certificatetransparency.certificateTransparencyInterceptor {
                    this.setLogListService(com.appmattus.certificatetransparency.loglist.LogListDataSourceFactory.createLogListService("https://www.gstatic.com/ct/log_list/v3/"))
                    +configurationProvider.pinnedDomains
                })
            }
            // If adding the interceptor throws a RuntimeException, the error is logged and the
            // client is built without authorization headers.
            try {
                addInterceptor(AuthorizationInterceptor(configurationProvider))
            } catch (rtex: RuntimeException) {
                Log.d(RetrofitFactory::class.java.simpleName, rtex.localizedMessage, rtex)
            }
            // The timeouts are 15 s to connect, 30 s per read and 60 s per write.
            connectTimeout(15L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
        }.build()

        builder.client(client)
        return builder.build()
    }

}
