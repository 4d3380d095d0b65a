/*
 * Adds headers to every outgoing OkHttp request: it rebuilds the request with an Accept header
 * and, when credentials are configured, an HTTP Basic Authorization header. It logs the result and
 * hands it on down the chain.
 */
package app.error

import android.util.Base64
import android.util.Log
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor sets the JSON Accept header and appends the configured basic credentials
 * when they are not blank.
 */
class AuthorizationInterceptor(private val configurationProvider: ApiConfigurationProvider) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // header() replaces any Accept value already on the request rather than adding a second
        // one.
        val builder = originalRequest.newBuilder()
                .header("Accept", "application/json")
                .method(originalRequest.method, originalRequest.body)

        val basicCredentials = configurationProvider.credentials
        if (basicCredentials.isNotBlank()) {
            // The credential string is used unchanged. It is UTF-8 encoded and then Base64 encoded
            // with NO_WRAP, so the header value has no trailing line break.
            val encodedCredentials = basicCredentials.toByteArray(Charset.forName("UTF-8"))

            val header = "Basic " + Base64.encodeToString(encodedCredentials, Base64.NO_WRAP)
            builder.header("Authorization", header)
        }

        val request: Request = builder.build()
        // The log tag is RetrofitFactory's name, so these request logs appear under the factory's
        // tag.
        Log.d(RetrofitFactory::class.java.simpleName, request.toString())
        return chain.proceed(request)
    }
}
