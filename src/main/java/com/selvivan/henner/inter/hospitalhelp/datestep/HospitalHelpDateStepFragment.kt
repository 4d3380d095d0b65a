/*
 * Shows the date step of the hospital-help flow: the user picks a date, then either continues or
 * sees a prompt to call support. Taps go to the injected presenter, which calls back
 * showSelectedDate and showCallPrompt. Calling builds a dial intent for the session's support
 * number and first asks for CALL_PHONE when it is not granted; onRequestPermissionsResult then
 * retries the call or dials.
 */
package com.selvivan.henner.inter.hospitalhelp.datestep

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.BaseMvpFragment
import app.ui.util.showDatePickerWithRange
import com.selvivan.henner.core.models.AppSession
import com.henner.R
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import kotlinx.android.synthetic.main.fragment_messaging_hospital_help_date_step.*
import org.joda.time.LocalDate

class HospitalHelpDateStepFragment : BaseMvpFragment<HospitalHelpDateStepPresenter>(), HospitalHelpDateStepView {
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this fragment's CALL_PHONE
     * request.
     */
    private val CALL_PERMISSION_REQUEST_CODE = 291

    override val defaultLayout = R.layout.fragment_messaging_hospital_help_date_step

    /**
     * Resolved through Kodein with the presenter token; the module from provideOverridingModule
     * makes the view dependency resolve to this fragment.
     */
    override val presenter: HospitalHelpDateStepPresenter by injector.injector.Instance(DateStepPresenterToken(), null)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // One granted result retries the call; a denied or cancelled request (empty results)
        // opens the dialer directly.
        if (requestCode == CALL_PERMISSION_REQUEST_CODE && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission is now granted, so callHospital starts the intent instead of asking
            // again.
            callHospital()
        } else if (requestCode == CALL_PERMISSION_REQUEST_CODE) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.tel, AppSession.getInstance().supportPhoneNumber))))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackNavigationEnabled(true)
        setToolbarTitleRes(R.string.main_toolbar_messaging_hospital_help)
        tv_messaging_hospital_help_date_step_date.setOnClickListener {
            // Hides a call prompt left over from an earlier Continue, since a new date may no
            // longer need it.
            callPromptLayout.visibility = View.GONE
            showDatePicker(tv_messaging_hospital_help_date_step_date)
        }
        submitButton.setOnClickListener { presenter.onContinue() }
        callButton.setOnClickListener { callHospital() }
    }

    override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
        Bind(DateStepViewToken(), null, null).with(InstanceBinding(DateStepFragmentToken(), this@HospitalHelpDateStepFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showSelectedDate(selectedDate: String) {
        tv_messaging_hospital_help_date_step_date.text = selectedDate
    }

    override fun showCallPrompt() {
        callPromptLayout.visibility = View.VISIBLE
    }

    fun showDatePicker(dateTxtView: TextView) {
        val onDateSet = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            presenter.onDateSelected(LocalDate(year, month + 1, dayOfMonth))
        }

        // The range runs from today to two years ahead; the helper can return null, in which case
        // no dialog is shown.
        val dpNullable = showDatePickerWithRange(
            dateTxtView,
            onDateSet,
            LocalDate.now(),
            LocalDate(LocalDate.now()).plusYears(2)
        )
        dpNullable?.show()
    }

    fun callHospital() {
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse(getString(R.string.tel, AppSession.getInstance().supportPhoneNumber))

        // activity!! throws if the fragment is no longer attached.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(android.Manifest.permission.CALL_PHONE), CALL_PERMISSION_REQUEST_CODE)
        } else {
            startActivity(callIntent)
        }
    }
}
