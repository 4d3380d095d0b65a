package kotlinx.android.synthetic.main.fragment_messaging_hospital_help_date_step

// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout
// fragment_messaging_hospital_help_date_step: each id used by the code, looked up with
// findViewById on the fragment's view.

import com.henner.R

val androidx.fragment.app.Fragment.tv_messaging_hospital_help_date_step_date: android.widget.TextView get() = requireView().findViewById(R.id.tv_messaging_hospital_help_date_step_date)
val androidx.fragment.app.Fragment.callPromptLayout: android.view.View get() = requireView().findViewById(R.id.callPromptLayout)
val androidx.fragment.app.Fragment.callButton: android.view.View get() = requireView().findViewById(R.id.callButton)
val androidx.fragment.app.Fragment.submitButton: android.view.View get() = requireView().findViewById(R.id.submitButton)
