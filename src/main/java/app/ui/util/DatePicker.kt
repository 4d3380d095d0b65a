/*
 * Builds Android date picker dialogs for a fragment, seeded from a TextView's current text. Unless
 * a custom listener is supplied, the chosen date is written back into that view in a given
 * pattern. showDatePickerWithRange reuses showDatePicker with the app's resource pattern, then
 * narrows the selectable dates. Both return the dialog without showing it, or null when the
 * fragment has no context.
 */
package app.ui.util

import android.app.DatePickerDialog
import android.view.ContextThemeWrapper
import android.widget.TextView
import app.common.DensityUtils
import app.resources.BaseMvpFragment
import com.henner.R
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import java.util.GregorianCalendar

fun BaseMvpFragment<*>.showDatePicker(
    view: TextView?,
    dateFormat: String,
    date: LocalDate?,
    enableLimits: Boolean,
    onDateSetListener: DatePickerDialog.OnDateSetListener?
): DatePickerDialog? {
    return context?.let {
        var selectedDate = date
        // The initial date comes from the view's text parsed with dateFormat, otherwise from the
        // date argument, otherwise today.
        if (view?.text.toString().isNotBlank()) {
            val format = DateTimeFormat.forPattern(dateFormat)
            selectedDate = LocalDate.parse(view?.text.toString(), format)
        } else if (selectedDate == null) {
            selectedDate = LocalDate.now()
        }

        // On tablets, the dialog is themed with the Holo light dialog style.
        val context =
            if (DensityUtils.isTablet()) ContextThemeWrapper(
                it, android.R.style.Theme_Holo_Light_Dialog
            ) else it

        val picker =
            onDateSetListener ?: DatePickerDialog.OnDateSetListener { _, year, month, day ->
                updateViewWithDate(dateFormat, view, year, month, day)
            }

        // Joda months run 1–12 and the dialog's run 0–11, hence the minus one: March (3) is passed
        // as 2.
        DatePickerDialog(
            context,
            picker,
            selectedDate!!.year,
            selectedDate.monthOfYear - 1,
            selectedDate.dayOfMonth
        ).also { pickerDialog ->
            if (enableLimits) {
                // With limits on, selection runs from 120 years before now up to now.
                val maxDate = LocalDateTime.now()
                pickerDialog.datePicker?.maxDate = maxDate.toDateTime().millis

                val minDate = maxDate.minusYears(120)
                pickerDialog.datePicker?.minDate = minDate.toDateTime().millis
            }
        }
    }
}

/**
 * month is the dialog's 0-based value, which GregorianCalendar also expects, so it is passed
 * through unchanged.
 */
private fun updateViewWithDate(
    dateFormat: String,
    view: TextView?,
    year: Int,
    month: Int,
    day: Int
) {

    // set selected date into textview
    view?.text = LocalDate(GregorianCalendar(year, month, day)).toString(dateFormat)

}

/**
 * By default the range runs from two years before today up to today. The bounds take the current
 * time of day on those dates.
 */
fun BaseMvpFragment<*>.showDatePickerWithRange(
    view: TextView?,
    onDateSetListener: DatePickerDialog.OnDateSetListener? = null,
    minRange: LocalDate = LocalDate(LocalDate.now()).minusYears(2),
    maxRange: LocalDate = LocalDate.now(),
): DatePickerDialog? {
    // Limits are off here so that only the range set below applies.
    val datePicker = this.showDatePicker(
        view,
        this.getString(R.string.date_pattern),
        null,
        false,
        onDateSetListener
    )
    // Restrict the selectable dates to the given range
    datePicker?.datePicker?.minDate = minRange.toDateTimeAtCurrentTime().millis
    datePicker?.datePicker?.maxDate = maxRange.toDateTimeAtCurrentTime().millis

    return datePicker
}
