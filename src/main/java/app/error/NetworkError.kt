/*
 * App error used for network failures, holding user and technical messages.
 */
package app.error

class NetworkError(message: String, technicalMessage: String): AppError(message, technicalMessage)
