/*
 * Formats and parses LocalDate values with the date pattern read from app resources on each call.
 * Both directions use the same pattern, so a formatted date parses back to itself.
 */
package app.ui.util

import android.content.Context
import com.henner.R
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class ContextDateFormatter(private val context: Context) : DateFormatter {
    override fun format(date: LocalDate) = date.toString(context.getString(R.string.date_pattern))
    override fun parse2(date: String?) = LocalDate.parse(date, DateTimeFormat.forPattern(context.getString(R.string.date_pattern)))
}
