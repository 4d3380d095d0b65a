// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout question_date:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.question_date.view

import com.henner.R

val android.view.View.tv_eclaiming_question_date: android.widget.TextView get() = findViewById(R.id.tv_eclaiming_question_date)
