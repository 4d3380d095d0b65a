/*
 * Assigns each named API failure condition a fixed negative integer code, grouped in two hundreds
 * blocks.
 */
package app.error

enum class ApiErrorCode(val code: Int) {
    CODE_AUTH_FAILURE(-110),
    CODE_FIRST_AUTH_FAILURE(-130),
    CODE_STATUS_BLOCKED(-120),
    CODE_STATUS_ID_DUPLICATE(-140),
    CODE_STATUS_WRONG_APP(-150),

    CODE_STATUS_EXPIRED_TOKEN(-210),

    CODE_STATUS_ACCESS_DENIED(-220),

    CODE_STATUS_EXPIRED_SESSION(-240),
}
