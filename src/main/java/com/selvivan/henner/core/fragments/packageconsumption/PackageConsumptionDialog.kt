/*
 * Shows a centered, fixed-size dialog listing the session's beneficiaries so one can be picked.
 * Once the view exists it builds a BeneficiaryAdapter over AppSession's beneficiaries, preselects
 * the one named by the "beneficiaryId" argument, and wires the buttons. Confirm only hands the
 * dialog to the registered ConfirmListener, which reads the adapter's selection and must dismiss
 * the dialog itself; cancel and close just dismiss it.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DensityUtils
import app.resources.LayoutIds
import app.resources.ViewIds
import androidx.core.view.ViewCompat
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.Beneficiary

class PackageConsumptionDialog : AppCompatDialogFragment() {

    interface ConfirmListener {
        fun onConfirm(packageConsumptionDialog: PackageConsumptionDialog)
    }

    /**
     * Stays null until setConfirmListener is called; with no listener, confirm does nothing and
     * the dialog stays open.
     */
    private var confirmListener: ConfirmListener? = null
    /**
     * Read from outside by the confirm listener to get the chosen beneficiary; null until
     * onViewCreated runs.
     */
    var adapter: BeneficiaryAdapter? = null
        private set

    private fun onConfirmClicked(view: View) {
        confirmListener?.onConfirm(this)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Clears the window background so only the inflated layout's own drawing shows around the
        // content.
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        return inflater.inflate(LayoutIds.layoutPackageConsumptionDialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        val window = getDialog()?.window
        // Sized here, once the dialog window is showing, to 335 by 546 dp converted to pixels for
        // the device density.
        window?.setLayout(DensityUtils.dpToPx(context, 335f), DensityUtils.dpToPx(context, 546f))

        window?.setGravity(Gravity.CENTER)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val beneficiaries = AppSession.getInstance().beneficiaries as ArrayList<Beneficiary>

        adapter = BeneficiaryAdapter(getActivity(), beneficiaries)

        // Preselects only when the argument is present; otherwise the adapter's own default
        // selection is kept.
        arguments?.getString("beneficiaryId")?.let {
            adapter?.selectBeneficiaryById(it)
        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(getActivity())
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener { onConfirmClicked(it) }
        requireView().findViewById<Button>(ViewIds.cancelButton).setOnClickListener { onCancelClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.closeButton).setOnClickListener { onCloseClicked(it) }


        ViewCompat.setElevation(requireView().findViewById<ImageView>(ViewIds.closeButton), DensityUtils.dpToPx(context, 1f).toFloat())

    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
