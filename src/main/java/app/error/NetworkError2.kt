/*
 * An AppError subtype with no extra fields; only its type sets it apart.
 */
package app.error

class NetworkError2(message: String, technicalMessage: String) : AppError(message, technicalMessage)
