/*
 * Callbacks a question step reports by row position: sub-question checks, label and date edits,
 * checkbox changes and clearing.
 */
package app.obradex.question.callback

import org.joda.time.LocalDate

interface QuestionStepListener {
    fun onSubCheckedChanged(position: Int, isChecked: Boolean)
    fun onLabelChanged(position: Int, label: String)
    fun onDateChanged(position: Int, date: LocalDate)
    fun onCleared()
    fun onCheckedChanged(position: Int, isChecked: Boolean)
}
