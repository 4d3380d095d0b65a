/*
 * Tests whether a Joda LocalDate falls within a start-to-end day range.
 */
package app.ui.util

import org.joda.time.LocalDate

object DateRangeChecker {
    /** Both bounds are inclusive. */
    fun isInRange(date: LocalDate, start: LocalDate, end: LocalDate) = !date.isBefore(start) && !date.isAfter(end)
}
