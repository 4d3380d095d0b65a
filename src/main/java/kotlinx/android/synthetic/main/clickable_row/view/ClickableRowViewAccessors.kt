// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout clickable_row:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.clickable_row.view

import com.henner.R

val android.view.View.refundButtonText: android.widget.TextView get() = findViewById(R.id.refundButtonText)
