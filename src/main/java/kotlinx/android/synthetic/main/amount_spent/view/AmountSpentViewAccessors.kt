// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout amount_spent:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.amount_spent.view

import com.henner.R

val android.view.View.expenseAmountText: android.widget.TextView get() = findViewById(R.id.expenseAmountText)
val android.view.View.refundAmountText: android.widget.TextView get() = findViewById(R.id.refundAmountText)
