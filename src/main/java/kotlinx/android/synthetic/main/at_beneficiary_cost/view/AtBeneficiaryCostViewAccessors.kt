// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout at_beneficiary_cost:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.at_beneficiary_cost.view

import com.henner.R

val android.view.View.spentAmountText: android.widget.TextView get() = findViewById(R.id.spentAmountText)
