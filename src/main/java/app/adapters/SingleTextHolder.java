/*
 * Holder with one text view and its container view; the text is set through setText, and the
 * container is exposed so callers can change its look or visibility.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class SingleTextHolder extends RecyclerView.ViewHolder {

  private final TextView text;
  private final View container;

  public SingleTextHolder(View itemView) {
    super(itemView);
    text = itemView.findViewById(ViewIds.singleText);
    container = itemView.findViewById(ViewIds.singleContainer);
  }

  public void setText(String text) {
    this.text.setText(text);
  }

  public View getContainer() {
    return container;
  }
}
