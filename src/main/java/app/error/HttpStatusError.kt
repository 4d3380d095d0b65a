/*
 * An AppError that carries a status code, which defaults to -1, and whose technical message
 * defaults to the message.
 */
package app.error

class HttpStatusError(message: String,
                      technicalMessage: String = message,
                      val statusCode: Int = -1) : AppError(message, technicalMessage)
