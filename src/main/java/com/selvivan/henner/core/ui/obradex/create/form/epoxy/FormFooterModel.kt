/*
 * Epoxy model that only inflates the add-new-file button layout and binds no data or listeners.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.henner.R

class FormFooterModel : EpoxyModel<ConstraintLayout>() {

  override fun getDefaultLayout(): Int {
    return R.layout.p1_o1_create_obradex_add_new_file_button
  }
}
