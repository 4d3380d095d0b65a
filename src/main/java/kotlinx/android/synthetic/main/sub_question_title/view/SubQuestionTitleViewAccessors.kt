// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout sub_question_title:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.sub_question_title.view

import com.henner.R

val android.view.View.subQuestionTitle: android.widget.TextView get() = findViewById(R.id.subQuestionTitle)
