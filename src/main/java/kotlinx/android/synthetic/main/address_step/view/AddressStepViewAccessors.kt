// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout address_step:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.address_step.view

import com.henner.R

val android.view.View.addressLabelText: android.widget.TextView get() = findViewById(R.id.addressLabelText)
val android.view.View.addressText: android.widget.TextView get() = findViewById(R.id.addressText)
