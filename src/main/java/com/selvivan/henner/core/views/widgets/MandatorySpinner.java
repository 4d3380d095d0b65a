/*
 * Spinner carrying a mandatory flag, false by default, which only callers read; the spinner itself
 * never uses it.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.widget.Spinner;

public class MandatorySpinner extends Spinner {

  private boolean mandatory;

  public MandatorySpinner(Context context) {
    super(context);
  }

  public boolean isMandatory() {
    return mandatory;
  }

  public void setMandatory(boolean mandatory) {
    this.mandatory = mandatory;
  }
}
