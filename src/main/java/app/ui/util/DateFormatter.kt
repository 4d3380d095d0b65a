package app.ui.util

import org.joda.time.LocalDate

/**
 * Converts between LocalDate values and their display strings.
 */
interface DateFormatter {
    fun format(date: LocalDate): String
    fun parse2(date: String?): LocalDate
}
