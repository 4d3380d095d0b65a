/*
 * Holder that finds an icon and a custom edit text in the row; callers reach the edit field
 * through its getter to fill or read it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomEditText;

public class EditTextHolder extends RecyclerView.ViewHolder {

  private final ImageView icon;
  private final CustomEditText editText;

  public EditTextHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(ViewIds.editIcon);
    editText = itemView.findViewById(ViewIds.editText);
  }

  public CustomEditText getEditText() {
    return editText;
  }
}
