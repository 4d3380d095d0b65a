/*
 * Sealed base for app errors, each holding a user message and a technical message.
 */
package app.error

sealed class AppError(
    val userMessage: String,
    val technicalMessage: String
)
