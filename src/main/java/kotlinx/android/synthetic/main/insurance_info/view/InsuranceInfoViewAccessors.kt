// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout insurance_info:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.insurance_info.view

import com.henner.R

val android.view.View.commentIcon: android.view.View get() = findViewById(R.id.commentIcon)
val android.view.View.insuranceAmountText: android.widget.TextView get() = findViewById(R.id.insuranceAmountText)
val android.view.View.refundedByText: android.widget.TextView get() = findViewById(R.id.refundedByText)
val android.view.View.transferDateText: android.widget.TextView get() = findViewById(R.id.transferDateText)
