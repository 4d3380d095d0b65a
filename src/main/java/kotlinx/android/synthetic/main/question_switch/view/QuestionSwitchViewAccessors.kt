// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout question_switch:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.question_switch.view

import com.henner.R

val android.view.View.questionSwitch: com.selvivan.henner.core.views.widgets.CustomSwitchV2 get() = findViewById(R.id.questionSwitch)
