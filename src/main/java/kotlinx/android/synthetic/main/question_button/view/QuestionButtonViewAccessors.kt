// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout question_button:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.question_button.view

import com.henner.R

val android.view.View.questionButton: android.widget.Button get() = findViewById(R.id.questionButton)
