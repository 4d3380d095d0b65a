/*
 * Accepts a string only if it is non-empty and fully matches Android's EMAIL_ADDRESS pattern.
 */
package app.obradex.mailstep

import android.util.Patterns

fun isValidEmail(email: String): Boolean {
    return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
