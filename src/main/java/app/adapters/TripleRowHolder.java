/*
 * Holder for a row of three text views plus a footer view. bindTexts fills the three texts in
 * order in one call, while the footer and the root item view are exposed for the caller to show,
 * hide or attach listeners to.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class TripleRowHolder extends RecyclerView.ViewHolder {

  private final TextView firstText;
  private final TextView secondText;
  private final TextView thirdText;
  private final View footer;
  private final View root;

  public TripleRowHolder(View itemView) {
    super(itemView);
    root = itemView;
    firstText = itemView.findViewById(ViewIds.rowFirst);
    secondText = itemView.findViewById(ViewIds.rowSecond);
    thirdText = itemView.findViewById(ViewIds.rowThird);
    footer = itemView.findViewById(ViewIds.rowFooter);
  }

  public void bindTexts(String text1, String text2, String text3) {
    firstText.setText(text1);
    secondText.setText(text2);
    thirdText.setText(text3);
  }

  public View getFooter() {
    return footer;
  }

  public View getRoot() {
    return root;
  }
}
