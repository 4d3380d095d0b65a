/*
 * Formats a Joda LocalDate through a given DateFormatter.
 */
package app.mapping

import app.ui.util.DateFormatter
import org.joda.time.LocalDate

fun LocalDate.formatDate(dateFormatter: DateFormatter): String = dateFormatter.format(this)
