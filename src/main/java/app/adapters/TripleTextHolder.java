/*
 * Holder for three text views with a divider and an icon. bindTexts fills the three texts in
 * order, and the icon, the divider and the root item view are returned through getters for the
 * caller to adjust.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class TripleTextHolder extends RecyclerView.ViewHolder {

  private final TextView firstText;
  private final TextView secondText;
  private final TextView thirdText;
  private final View divider;
  private final ImageView icon;
  private final View root;

  public TripleTextHolder(View itemView) {
    super(itemView);
    // root is the item view itself, kept so callers can reach the whole row through getRoot.
    root = itemView;
    firstText = itemView.findViewById(ViewIds.tripleFirst);
    secondText = itemView.findViewById(ViewIds.tripleSecond);
    thirdText = itemView.findViewById(ViewIds.tripleThird);
    divider = itemView.findViewById(ViewIds.tripleDivider);
    icon = itemView.findViewById(ViewIds.tripleIcon);
  }

  public void bindTexts(String text1, String text2, String text3) {
    firstText.setText(text1);
    secondText.setText(text2);
    thirdText.setText(text3);
  }

  public ImageView getIcon() {
    return icon;
  }

  public View getDivider() {
    return divider;
  }

  public View getRoot() {
    return root;
  }
}
