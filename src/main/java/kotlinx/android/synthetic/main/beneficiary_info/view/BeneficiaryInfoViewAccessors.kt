// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout beneficiary_info:
// each id used by the code, looked up with findViewById on the view.
package kotlinx.android.synthetic.main.beneficiary_info.view

import com.henner.R

val android.view.View.beneficiaryNameText: android.widget.TextView get() = findViewById(R.id.beneficiaryNameText)
val android.view.View.welfareNumberText: android.widget.TextView get() = findViewById(R.id.welfareNumberText)
