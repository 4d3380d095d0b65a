// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout question_text_area:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.question_text_area.view

import com.henner.R

val android.view.View.questionTextArea: android.widget.EditText get() = findViewById(R.id.questionTextArea)
