/*
 * Epoxy model that binds one invoice card of the form (attachments, the optional country field,
 * amount with currency, ICD code and label, beneficiary tags and comment), all read from the
 * invoice view model. Edits flow back through text watchers to ObradexFormActions with the index
 * invoiceNumber - 1, while attachment actions go to PageNavigationListener with invoiceNumber
 * itself. bind sets rootView and each EditText before attaching watchers, and unbind detaches all
 * four watchers, so bind must run first. updateAmountWarning parses typed amounts, flags bad input
 * and toggles a EUR threshold warning.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.epoxy.EpoxyModel
import com.henner.R
import app.attachment.PageNavigationListener
import obradex.create.form.contract.ObradexFormActions
import obradex.create.form.model.ObradexFormInvoiceViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FormInvoiceModel(
        private val obradexFormInvoiceViewModel: ObradexFormInvoiceViewModel,
        private val showSecondaryFields: Boolean,
        private val threshold: String,
        private val formInvoiceListener: ObradexFormActions,
        private val attachmentPickerService: PageNavigationListener,
        private val currency: String,
        private val eurWarningLimit: Float
) : EpoxyModel<ConstraintLayout>() {

    /**
     * Held so updateAmountWarning can reach the warning and amount views; while it is null, that
     * method checks nothing and returns true.
     */
    private var rootView: View? = null
    /**
     * These four fields are assigned during bind, and unbind reads all of them, so unbind must not
     * run before bind.
     */
    private lateinit var cetComment: EditText
    private lateinit var cetAmount: EditText
    private lateinit var cetICDCode: EditText
    private lateinit var cetICDLabel: EditText

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        rootView = view
        // Zero-based page index passed to the form actions, e.g. invoiceNumber 1 gives position 0.
        val pagePosition = obradexFormInvoiceViewModel.invoiceNumber - 1

        // The two groups are exclusive: when showSecondaryFields is true,
        // secondaryFieldsGroupFields is shown and secondaryFieldsGroup is hidden; when it is
        // false, the reverse holds.
        view.findViewById<Group>(R.id.secondaryFieldsGroup).visibility = if (showSecondaryFields) View.GONE else View.VISIBLE
        view.findViewById<Group>(R.id.secondaryFieldsGroupFields).visibility = if (showSecondaryFields) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.obradexIndex).text = view.resources.getString(
                R.string.obradex_form_invoice_title,
                obradexFormInvoiceViewModel.invoiceNumber.toString())

        bindAttachments(view)

        // The country field is wired only when the secondary fields are visible.
        if (showSecondaryFields) bindDetailsField(view, pagePosition)

        bindAmountField(view, pagePosition)

        bindIcd(view)

        bindTagList(view, pagePosition)

        // Looked up before bindComment, which uses it; unbind detaches its watcher even when
        // bindComment never attached one.
        cetComment = view.findViewById(R.id.et_obradex_form_comment)
        bindComment(view, pagePosition)
    }

    override fun unbind(view: ConstraintLayout) {
        cetComment.removeTextChangedListener(commentWatcher)
        cetAmount.removeTextChangedListener(amountWatcher)
        cetICDCode.removeTextChangedListener(icdCodeWatcher)
        cetICDLabel.removeTextChangedListener(icdLabelWatcher)
        super.unbind(view)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.p1_o1_create_obradex_invoice_fragment
    }

    private fun bindAmountField(view: View, pagePosition: Int) {
        cetAmount = view.findViewById(R.id.et_obradex_form_amount)
        // A null amount empties the field. Otherwise the amount is formatted with an English dot
        // separator and at most two decimals, e.g. 12.0 shows as 12 and 3.456 as 3.46, which
        // matches the dot that updateAmountWarning parses.
        obradexFormInvoiceViewModel.invoiceAmount?.also {
            val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            df.maximumFractionDigits = 2
            cetAmount.setText(df.format(obradexFormInvoiceViewModel.invoiceAmount))
        } ?: cetAmount.setText("")
        // Attached after setText so the prefilled value does not call onAmountChanged.
        cetAmount.addTextChangedListener(amountWatcher)
        // Runs the warning check once on the prefilled text, because the watcher was not yet
        // attached when that text was set.
        updateAmountWarning(cetAmount.text.toString())
        val currencyTextView: TextView = view.findViewById(R.id.obradexCurrencyValue)
        currencyTextView.text = obradexFormInvoiceViewModel.invoiceCurrency
        currencyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_bottom_dark, 0)
        currencyTextView.setOnClickListener { formInvoiceListener.onCurrencyClicked(pagePosition) }
    }

    private fun bindAttachments(view: View) {
        // Attachment callbacks receive the one-based invoiceNumber, unlike the form actions, which
        // receive pagePosition.
        view.findViewById<View>(R.id.obradexAttachmentButton).setOnClickListener { attachmentPickerService.onPageSelected(obradexFormInvoiceViewModel.invoiceNumber) }
        view.findViewById<View>(R.id.obradexRemoveAttachmentButton).setOnClickListener { attachmentPickerService.onPageRemoved(obradexFormInvoiceViewModel.invoiceNumber) }
        if (obradexFormInvoiceViewModel.attachmentViewModelList.isEmpty()) {
            view.findViewById<TextView>(R.id.obradexFile).visibility = View.GONE
        } else {
            val numberOfAttachment = obradexFormInvoiceViewModel.attachmentViewModelList.size
            view.findViewById<TextView>(R.id.obradexFile).apply {
                visibility = View.VISIBLE
                // The count is passed twice: once to pick the plural form and once as the format
                // argument, so 3 attachments give the plural text filled with 3.
                text = context.resources.getQuantityString(R.plurals.obradex_form_attachment_count,
                        numberOfAttachment, numberOfAttachment)
            }
        }
    }

    private fun bindComment(view: View, pagePosition: Int) {
        // A null comment hides the comment group and offers adding a comment. A non-null comment
        // hides the add-comment button and clears its click listener.
        if (obradexFormInvoiceViewModel.comment == null) {
            view.findViewById<TextView>(R.id.removeInvoiceButton).apply {
                visibility = View.VISIBLE
                setOnClickListener { formInvoiceListener.onAddCommentClicked(pagePosition) }
            }
            view.findViewById<Group>(R.id.commentGroup).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.removeInvoiceButton).apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
            view.findViewById<Group>(R.id.commentGroup).visibility = View.VISIBLE
            val comment = obradexFormInvoiceViewModel.comment
            // A non-null but blank comment, such as an empty one just added, gets focus and opens
            // the soft keyboard so the user can type at once.
            if (comment.isNullOrBlank()) {
                cetComment.requestFocus()
                val imm = cetComment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
            cetComment.setText(obradexFormInvoiceViewModel.comment)
            // Added after setText so restoring the stored comment does not echo back through
            // onCommentChanged.
            cetComment.addTextChangedListener(commentWatcher)
        }
    }

    private fun bindDetailsField(view: View, pagePosition: Int) {
        view.findViewById<TextView>(R.id.invoiceBeneficiaryTagsValue).text = obradexFormInvoiceViewModel.selectedCountryOfCare
        view.findViewById<TextView>(R.id.invoiceBeneficiaryTagsValue).setOnClickListener { formInvoiceListener.onCountryClicked(pagePosition) }
    }

    private fun bindIcd(view: View) {
        val icdForm = view.findViewById<ConstraintLayout>(R.id.icdForm)
        // The ICD form's visibility follows showICDform, but both fields and their watchers are
        // bound either way.
        icdForm.visibility = if (obradexFormInvoiceViewModel.showICDform) View.VISIBLE else View.GONE
        cetICDCode = view.findViewById(R.id.et_obradex_form_icd_code)
        cetICDCode.setText(obradexFormInvoiceViewModel.icdCode)
        // The watcher is added after setText so the stored code is not reported as a change; the
        // label below follows the same order.
        cetICDCode.addTextChangedListener(icdCodeWatcher)
        cetICDLabel = view.findViewById(R.id.et_obradex_form_icd_label)
        cetICDLabel.setText(obradexFormInvoiceViewModel.icdLabel)
        cetICDLabel.addTextChangedListener(icdLabelWatcher)
        // Both buttons call their actions without a page index.
        view.findViewById<ImageButton>(R.id.addLineButton).setOnClickListener { formInvoiceListener.onDeletedInvoiceInfoClicked() }
        view.findViewById<ImageButton>(R.id.addInvoiceButton).setOnClickListener { formInvoiceListener.onRemovedInvoiceInfoClicked() }
    }

    private fun bindTagList(view: View, pagePosition: Int) {
        val textBeneficiaryTags = view.findViewById<TextView>(R.id.invoiceTagsValue)
        // A null list shows empty text; names are joined with a comma and a space, e.g. A and B
        // become A, B.
        val tagList = obradexFormInvoiceViewModel.selectedBeneficiaryNameList?.joinToString(", ") ?: ""
        textBeneficiaryTags.setText(tagList)
        view.findViewById<TextView>(R.id.invoiceTagsValue).setOnClickListener { formInvoiceListener.onBeneficiariesClicked(pagePosition) }

        // The form info button (confirmButton) is only shown when the secondary fields are hidden.
        if (showSecondaryFields) {
            view.findViewById<ImageButton>(R.id.confirmButton).visibility = View.GONE
        } else {
            view.findViewById<ImageButton>(R.id.confirmButton).apply {
                visibility = View.VISIBLE
                setOnClickListener { formInvoiceListener.onInvoiceFormInfoClicked() }
            }
        }
    }

    /**
     * Each watcher is a field created once per model, so unbind removes the same instance that
     * bind added; each one reports the whole current text with the zero-based index.
     */
    private val commentWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            formInvoiceListener.onCommentChanged(obradexFormInvoiceViewModel.invoiceNumber - 1, s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private val icdCodeWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            formInvoiceListener.onIcdCodeChanged(obradexFormInvoiceViewModel.invoiceNumber - 1, s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val icdLabelWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            formInvoiceListener.onIcdLabelChanged(obradexFormInvoiceViewModel.invoiceNumber - 1, s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val amountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Blank text short-circuits the check, so clearing the field neither updates the
            // warning nor calls onAmountChanged; text that fails to parse is not forwarded either.
            if (s.isNotBlank() && updateAmountWarning(s.toString()))
                formInvoiceListener.onAmountChanged(obradexFormInvoiceViewModel.invoiceNumber - 1, s.toString())
        }
    }

    /**
     * @return  A boolean indicating if the user entry is correct or nor
     */
    private fun updateAmountWarning(value: String): Boolean {
        rootView?.also {
            try {
                // Blank input counts as 0. Otherwise whitespace is stripped and commas become dots
                // before parsing, e.g. 1 234,5 becomes 1234.5.
                val amount: Float? = if (value.isBlank()) 0F else null
                val cleanValue = amount ?: value.filter { !it.isWhitespace() }.replace(',', '.').toFloat()
                // The warning shows only when the constructor's currency is EUR, the limit is at
                // least 0.01 and the amount is at or above that limit. With a limit of 1000, an
                // amount of 1500 shows it filled with threshold, and 999 hides it.
                when {
                    currency != "EUR" -> it.findViewById<TextView>(R.id.amountWarning).visibility = View.GONE
                    eurWarningLimit < 0.01F -> it.findViewById<TextView>(R.id.amountWarning).visibility = View.GONE
                    cleanValue >= eurWarningLimit -> {
                        it.findViewById<TextView>(R.id.amountWarning).apply {
                            visibility = View.VISIBLE
                            text = it.resources.getString(R.string.obradex_form_amount_warning, threshold)
                        }
                    }
                    else -> it.findViewById<TextView>(R.id.amountWarning).visibility = View.GONE
                }
            } catch (e: NumberFormatException) {
                // A parse failure, e.g. 12.3.4, sets an error on the amount field and returns
                // false so the watcher withholds the value.
                it.findViewById<EditText>(R.id.et_obradex_form_amount).error =
                        it.resources.getString(R.string.obradex_form_amount_error)
                return false
            }
        }
        return true
    }
}
