/*
 * Shows the session's membership languages in a single-choice dialog and passes the chosen entry
 * to the subclass through onItemSelected. If the session has no language list, no dialog appears.
 */
package com.selvivan.henner.core.views.widgets

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem

abstract class LanguagePicker {

    /**
     * Method Open A List Of Languages
     * @param context used to show dialog
     */
    fun showLanguageDialog(context: Context) {
        val languages = AppSession.getInstance().membershipLanguages ?: return
        // The -1 means no item starts checked.
        AlertDialog.Builder(context).setTitle(context.getString(ResourceIds.languageDialogTitle)).setSingleChoiceItems(languages.map { it.label }.toTypedArray(), -1)
        { dialog, which ->
            dialog.dismiss()
            // The index from the click maps straight back to languages, because the labels were
            // built from that list in the same order.
            onItemSelected(languages[which])
        }.show()
    }

    abstract fun onItemSelected(item: GenericKeyValueItem)
}
