/*
 * An AppError subtype with no extra fields; only its type sets it apart.
 */
package app.error

class ClientError(message: String, technicalMessage: String) : AppError(message, technicalMessage)
