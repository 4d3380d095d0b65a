/*
 * Single-method callback that fills a sub-question's TextView for a given position.
 */
package app.obradex.question.callback

import android.widget.TextView

fun interface QuestionSubViewBinder {
    fun bindSubQuestionView(subQuestionPosition: Int, view: TextView)
}
