// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout obradex_details_header:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.obradex_details_header.view

import com.henner.R

val android.view.View.actContainer: android.view.View get() = findViewById(R.id.actContainer)
val android.view.View.actDateText: android.widget.TextView get() = findViewById(R.id.actDateText)
val android.view.View.actDescriptionText: android.widget.TextView get() = findViewById(R.id.actDescriptionText)
val android.view.View.actIconImage: android.widget.ImageView get() = findViewById(R.id.actIconImage)
val android.view.View.actStatusText: android.widget.TextView get() = findViewById(R.id.actStatusText)
val android.view.View.actTitleText: android.widget.TextView get() = findViewById(R.id.actTitleText)
val android.view.View.refundCountIdText: android.widget.TextView get() = findViewById(R.id.refundCountIdText)
