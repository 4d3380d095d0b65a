// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout pending_header:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.pending_header.view

import com.henner.R

val android.view.View.dateText: android.widget.TextView get() = findViewById(R.id.dateText)
val android.view.View.referenceText: android.widget.TextView get() = findViewById(R.id.referenceText)
val android.view.View.statusText: android.widget.TextView get() = findViewById(R.id.statusText)
