/*
 * Row for a partner already saved in the session, with a checkbox that starts checked. bind fills
 * the name, the group label and the coordinates address from a PelviFen. When the session has a
 * user, bind attaches a click listener that removes the partner from the session once the box is
 * unchecked and then calls the UncheckListener.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.UncheckListener;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;

public class PelviFenCheckHolder extends RecyclerView.ViewHolder {

  private final CheckBox checkBox;
  private final TextView nameText;
  private final TextView addressText;
  private final TextView footerText;

  public PelviFenCheckHolder(View v) {
    super(v);
    checkBox = v.findViewById(ViewIds.partnerCheckBox);
    nameText = v.findViewById(ViewIds.checkName);
    addressText = v.findViewById(ViewIds.checkAddress);
    footerText = v.findViewById(ViewIds.checkFooter);
  }

  public void bind(Object item, UncheckListener listener) {
    // Items that are not a PelviFen leave the row unbound.
    if (item instanceof PelviFen) {
      PelviFen data = (PelviFen) item;
      setName(data.getName());
      // The address line shows categoryGroupLabel, which PelviFenHolder fills from the search
      // key before saving.
      setAddress(data.getCategoryGroupLabel());
      setFooterText(data.getCoordinatesAddress());
      // Without a session user, the checkbox is both disabled and removed from the layout.
      if (AppSession.getInstance().getUser() == null) {
        checkBox.setEnabled(false);
        checkBox.setVisibility(View.GONE);
      } else {
        checkBox.setOnClickListener(createUncheckListener(data, listener));
        // setChecked does not run the click listener, so marking the box checked here removes
        // nothing.
        checkBox.setChecked(true);
      }
    }
  }

  public CheckBox getCheckBox() {
    return checkBox;
  }

  protected View.OnClickListener createUncheckListener(final Object item,
      final UncheckListener listener) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A checkbox toggles before its click listener runs, so isChecked already shows the new
        // state; checking the box again does nothing.
        CheckBox box = (CheckBox) v;
        if (!box.isChecked()) {
          AppSession.getInstance().removeSavedPartner(item);
          listener.onUnchecked();
        }
      }
    };
  }

  public void setFooterText(String text) {
    footerText.setText(text);
  }

  public void setName(String message) {
    nameText.setText(message);
  }

  public void setAddress(String address) {
    addressText.setText(address);
  }
}
