/*
 * Holder with a primary and a secondary custom-font text view, found once and exposed through
 * getters.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class DualTextHolder extends RecyclerView.ViewHolder {

  private final CustomFontTextView primaryText;
  private final CustomFontTextView secondaryText;

  /**
   * The constructor is protected, so only subclasses and classes in this package can create one.
   */
  protected DualTextHolder(View itemView) {
    super(itemView);
    primaryText = itemView.findViewById(ViewIds.primaryText);
    secondaryText = itemView.findViewById(ViewIds.secondaryText);
  }

  public CustomFontTextView getSecondaryText() {
    return secondaryText;
  }

  public CustomFontTextView getPrimaryText() {
    return primaryText;
  }
}
