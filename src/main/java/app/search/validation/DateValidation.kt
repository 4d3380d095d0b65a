/*
 * Checks date-range input: a range is valid when both ends are absent, or when both are present
 * and the start is not after the end.
 */
package app.search.validation

import org.joda.time.LocalDate

fun isValidDateRange(startDate: LocalDate?, endDate: LocalDate?): Boolean {
    return if (startDate == null || endDate == null) {
        // Exactly one missing end makes the range invalid.
        startDate == null && endDate == null
    } else {
        startDate.isEqual(endDate) || startDate.isBefore(endDate)
    }
}


/**
 * True when the text holds at least one non-whitespace character.
 */
fun isNotBlank(dateSelected: String): Boolean {
    return dateSelected.isNotBlank()
}
