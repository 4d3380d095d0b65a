/*
 * App error for cancelled work; the technical message defaults to the user message.
 */
package app.error

class CancelledError(
    message: String,
    technicalMessage: String = message
): AppError(message, technicalMessage)
