// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout exceeding_info:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.exceeding_info.view

import com.henner.R

val android.view.View.exceedingInfoText: android.widget.TextView get() = findViewById(R.id.exceedingInfoText)
