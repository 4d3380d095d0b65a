/*
 * Keeps one process-wide Android Context, stored through setContext.
 */
package app.core

import android.content.Context

object ContextHolder {
    private var context: Any? = null

    fun setContext(context: Context) {
        this.context = context
    }
}
