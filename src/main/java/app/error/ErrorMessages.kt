/*
 * Source of the user-facing texts used for each error category.
 */
package app.error

interface ErrorMessages {
    val timeoutMessage: String
    val applicationMessage: String
    val serverMessage: String
    val unknownMessage: String
    val connectivityMessage: String
}
