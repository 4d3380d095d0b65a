/*
 * bindClicks sends row taps to onItemClick, and sends the two buttons to onAction with the tags
 * "mapGo" and "phoneCall". bind fills the texts from the item and sets the checkbox from whether
 * the session already holds the partner. A checkbox click adds the item to or removes it from the
 * session's saved partners. Before that, an empty group label is filled from the shown search key,
 * which is the label PelviFenCheckHolder later displays.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.resources.ViewIds;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;

import java.util.List;

import lib.text.lang.util.StringChecks;

/**
 * Swipeable row for one PelviFen, with map and call buttons and a save-partner checkbox that is
 * only usable when the session has a user.
 */
public class PelviFenHolder extends ListHolder<PelviFen> {

  private final CheckBox checkBox;
  private final TextView nameText;
  private final TextView addressText;
  private final TextView footerText;
  private final Button mapButton;
  private final Button callButton;
  private final Activity activity;

  public PelviFenHolder(View itemView, Context context) {
    super(itemView);
    // The context must be an Activity; any other Context fails this cast when the holder is built.
    this.activity = (Activity) context;
    checkBox = itemView.findViewById(ViewIds.partnerCheckBox);
    nameText = itemView.findViewById(ViewIds.pelviFenName);
    addressText = itemView.findViewById(ViewIds.pelviFenAddress);
    footerText = itemView.findViewById(ViewIds.pelviFenFooter);
    mapButton = itemView.findViewById(ViewIds.mapButton);
    callButton = itemView.findViewById(ViewIds.callButton);
  }

  @Override
  public void bindClicks(final ActionListener listener, final int position) {
    // Click listeners keep the position they were given, so bindClicks has to run again when the
    // holder is rebound to another position.
    getSwipeableContainerView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onItemClick(position, v);
      }
    });
    mapButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onAction(position, v, "mapGo");
      }
    });
    callButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onAction(position, v, "phoneCall");
      }
    });
  }

  @Override
  public void bind(List<PelviFen> list, int position) {

    PelviFen pelviFen = list.get(position);
    nameText.setText(pelviFen.getName());
    addressText.setText(pelviFen.getCategorySearchKey());
    footerText.setText(pelviFen.getCoordinatesAddress());

    if (AppSession.getInstance().getUser() == null) {
      checkBox.setEnabled(false);
      checkBox.setVisibility(View.GONE);
    } else {
      // Reading the state from the session on each bind keeps a recycled row from showing the
      // previous item's check.
      checkBox.setChecked(AppSession.getInstance().containsSavedPartner(pelviFen));
      checkBox.setOnClickListener(checkBoxListener(pelviFen));
    }
  }

  public View.OnClickListener checkBoxListener(final PelviFen pelviFen) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CheckBox box = (CheckBox) v;
        // An existing label is kept; for example, an empty label with "Pharmacy" in the address
        // line becomes "Pharmacy".
        pelviFen.setCategoryGroupLabel(
            StringChecks.isEmpty(pelviFen.getCategoryGroupLabel())
                ? addressText.getText().toString()
                : pelviFen.getCategoryGroupLabel());
        if (box.isChecked()) {
          AppSession.getInstance().addPartner(pelviFen);
        } else {
          AppSession.getInstance().removeSavedPartner(pelviFen);
        }
        ((BaseActivity) activity.getApplication()).getChangeNotifier().notifyChanged();
      }
    };
  }
}
