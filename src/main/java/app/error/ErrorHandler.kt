/*
 * Turns failures into AppError values, taking user-facing text from an ErrorMessages provider.
 * toErrorState builds an HttpStatusError from message fields and replaces blank ones with the
 * server message. mapThrowable picks an error type from the exception's class and logs the
 * technical message of the result.
 */
package app.error

import android.util.Log
import android.util.MalformedJsonException
import app.core.logError
import retrofit2.HttpException
import java.io.EOFException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class ErrorHandler(private val messagesProvider: ErrorMessages) {

    companion object {
        private const val TAG = "henner.error"
    }

    /**
     * Blank inputs, including whitespace-only ones, fall back to the server message; e.g.
     * toErrorState("x") yields user text serverMessage, technical text "x" and status code -1.
     */
    fun toErrorState(technicalMessage: String = "", userMessage: String = "", statusCode: Int = -1): HttpStatusError {
        val technical = if (technicalMessage.isBlank()) messagesProvider.serverMessage else technicalMessage
        val user = if (userMessage.isBlank()) messagesProvider.serverMessage else userMessage

        return HttpStatusError(
            message = user,
            technicalMessage = technical,
            statusCode = statusCode
        )
    }

    /**
     * Branches are tested in order, so subclasses must stay above their parents:
     * SocketTimeoutException is an InterruptedIOException and ConnectException is a
     * SocketException, and moving either below its parent would change how it is mapped.
     */
    fun mapThrowable(error: Throwable): AppError {
        val technicalMessage = error.localizedMessage ?: ""
        val appError = when (error) {
            is HttpException -> ClientError(message = "HTTP Error: ${error.response()?.code() ?: -1}", technicalMessage = technicalMessage)
            is SocketTimeoutException -> ServerError(messagesProvider.timeoutMessage, technicalMessage)
            is ConnectException -> HttpStatusError(messagesProvider.serverMessage, technicalMessage)
            is UnknownHostException -> NetworkError(messagesProvider.connectivityMessage, technicalMessage)
            is SSLException -> NetworkError(messagesProvider.connectivityMessage, technicalMessage)
            is SocketException -> NetworkError(messagesProvider.connectivityMessage, technicalMessage)
            is EOFException -> HttpStatusError(messagesProvider.serverMessage, technicalMessage)
            is MalformedJsonException -> HttpStatusError(messagesProvider.serverMessage, technicalMessage)
            is InterruptedIOException -> CancelledError(messagesProvider.applicationMessage, technicalMessage)
            else -> {
                // Only exceptions matching none of the listed types reach logError.
                logError(error)
                NetworkError2(messagesProvider.unknownMessage, technicalMessage)
            }
        }
        Log.e(TAG, "Error: ${appError.technicalMessage}")
        return appError
    }
}
