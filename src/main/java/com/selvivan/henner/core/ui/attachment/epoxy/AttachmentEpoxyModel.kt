/*
 * Binds one attachment row. It fills the name field, greys out and disables the crop button for
 * pdf files, wires the crop, delete and swipe-toggle taps, and shows a stored name error. The view
 * fields are lateinit and set in bind, which the click handlers, watcher and swipe listener all
 * rely on. unbind detaches the text watcher and all swipe listeners, so a recycled view does not
 * keep reporting to this model. The swipe listener keeps attachmentViewModel.swiped matching the
 * layout, and the toggle icon reads that flag.
 */
package com.selvivan.henner.core.ui.attachment.epoxy

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyModel
import com.daimajia.swipe.SwipeLayout
import com.selvivan.henner.core.views.widgets.CustomEditText

import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.attachment.AttachmentActionListener
import app.attachment.AttachmentListener
import attachment.model.AttachmentViewModel
import app.listeners.EditorDoneListener

/**
 * One attachment row inside a swipe layout. Name edits go to the first listener, and crop or delete
 * taps go to the second.
 */
class AttachmentEpoxyModel(
    private val attachmentViewModel: AttachmentViewModel,
    private val attachmentNameUpdateListener: AttachmentListener,
    private val attachmentSwipeActionListener: AttachmentActionListener
) : EpoxyModel<SwipeLayout>() {
    private lateinit var containerLayout: View
    private lateinit var swipeActionView: SwipeLayout
    /**
     * The name field is looked up as CustomEditText but held as EditText. The watcher, the done
     * action and the error display all use it.
     */
    private lateinit var cetAttachment: EditText
    /**
     * This is compared with attachmentViewModel.extension by exact string equality, so the dot
     * must be present and case matters: ".PDF" would leave crop enabled.
     */
    private val pdfExtension = ".pdf"

    override fun bind(view: SwipeLayout) {
        containerLayout = view.findViewById<RelativeLayout>(ViewIds.rl_container)
        swipeActionView = view.findViewById(ViewIds.sl_attachments)
        cetAttachment = view.findViewById<CustomEditText>(ViewIds.cet_attachment)
        cetAttachment.setText(attachmentViewModel.name)

        // focus & display keyboard on new attachments
        if ("" == attachmentViewModel.name) {
            cetAttachment.requestFocus()
            // Posting defers the keyboard request until the current bind work on this thread's
            // looper has finished.
            Handler().post { this.requestFocusAndShowKeyboard() }
        }

        val cropButton = view.findViewById<Button>(ViewIds.btn_add)
        if (pdfExtension == attachmentViewModel.extension) {
            // disable the crop button for pdf attachments
            if (cropButton.tag == null) cropButton.tag = cropButton.background?.constantState
            cropButton.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.button_disabled))
            cropButton.isEnabled = false
        } else if (!cropButton.isEnabled) {
            // a reused view may still carry the disabled look from a pdf row
            cropButton.background = (cropButton.tag as? Drawable.ConstantState)?.newDrawable()
            cropButton.isEnabled = true
        }

        // unbind removes every swipe listener, so repeated binds don't pile up listeners on a
        // reused layout.
        swipeActionView.addSwipeListener(swipeListener)
        // btn_add is the crop button configured above; while it is disabled for a pdf, it delivers
        // no clicks.
        view.findViewById<Button>(ViewIds.btn_add).setOnClickListener { this.onCropClicked(it) }
        view.findViewById<Button>(ViewIds.btn_delete).setOnClickListener { this.onDeleteClicked(it) }
        view.findViewById<ImageView>(ViewIds.iv_toggle_swipe).setOnClickListener { this.onToggleSwipeClicked(it) }

        // The watcher is added after setText, so filling the field from the model is not reported
        // as a user edit.
        cetAttachment.addTextChangedListener(nameTextWatcher)
        cetAttachment.setOnEditorActionListener(object : EditorDoneListener() {
            override fun onDone() {
                // Focus moves to the row's grandparent so the field gives it up, then the keyboard
                // is hidden using that view's window token.
                val view = cetAttachment.parent.parent as View
                view.requestFocus()
                val inputMethodManager = cetAttachment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        })

        // error holds a string resource id. A non-null one shows the message and refocuses the
        // field with the keyboard, while null clears any error left on a reused view.
        if (attachmentViewModel.error != null) {
            val statement = view.context.getString(attachmentViewModel.error!!)
            showNameError(statement)
        } else {
            cetAttachment.error = null
        }
    }

    /**
     * This is a single instance per model, so unbind can remove exactly the watcher that bind
     * added.
     */
    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            // Each change, down to a single keystroke, sends the whole current text with the
            // attachment id. The error is then cleared because the name has been edited.
            attachmentNameUpdateListener.onAttachmentEvent(attachmentViewModel.id, editable.toString())

            cetAttachment.error = null
        }
    }

    private val swipeListener = object : SwipeLayout.SwipeListener {
        override fun onStartClose(layout: SwipeLayout) {
        }
        override fun onStartOpen(layout: SwipeLayout) {
        }

        override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
        }

        override fun onHandRelease(layout: SwipeLayout, velocityX: Float, velocityY: Float) {
        }
        override fun onClose(layout: SwipeLayout) {
            // Both callbacks set swiped to the layout's state. The toggle button reads this flag to
            // choose its call.
            attachmentViewModel.swiped = false
        }
        override fun onOpen(layout: SwipeLayout) {
            attachmentViewModel.swiped = true
        }
    }

    /**
     * SHOW_FORCED asks for the keyboard even though the focus came from code rather than a user
     * tap.
     */
    private fun requestFocusAndShowKeyboard() {
        cetAttachment.requestFocus()
        val imm = cetAttachment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(cetAttachment, InputMethodManager.SHOW_FORCED)
    }

    private fun onCropClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        attachmentSwipeActionListener.onCropRequested(attachmentViewModel)
    }

    private fun onDeleteClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        attachmentSwipeActionListener.onAttachmentDeleted(attachmentViewModel)
    }

    /**
     * An animated open or close makes the layout call onOpen or onClose, which updates swiped for
     * the next tap.
     */
    private fun onToggleSwipeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (attachmentViewModel.swiped) {
            swipeActionView.close(true)
        } else {
            swipeActionView.open(true)
        }
    }

    /**
     * Removes the listeners from the views this model bound before Epoxy hands the view to another
     * model.
     */
    override fun unbind(view: SwipeLayout) {
        cetAttachment.removeTextChangedListener(nameTextWatcher)
        swipeActionView.removeAllSwipeListener()
        super.unbind(view)
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.item_attachment
    }

    /**
     * Used for stored errors only. It also takes focus and raises the keyboard so the user can
     * correct the name.
     */
    private fun showNameError(statement: String?) {
        cetAttachment.error = statement
        cetAttachment.requestFocus()
        val imm = cetAttachment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(cetAttachment, InputMethodManager.SHOW_FORCED)
    }
}
