/*
 * Compact row holder that looks up an icon, a label and a value view once at construction; callers
 * fill the two texts through setters and reach the icon directly to set its image.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class CompactItemHolder extends RecyclerView.ViewHolder {

  private final TextView labelText;
  private final TextView valueText;
  private final ImageView icon;

  public CompactItemHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(ViewIds.compactIcon);
    labelText = itemView.findViewById(ViewIds.compactLabel);
    valueText = itemView.findViewById(ViewIds.compactValue);
  }

  public ImageView getIcon() {
    return icon;
  }

  public void setValue(String message) {
    valueText.setText(message);
  }

  public void setLabel(String message) {
    labelText.setText(message);
  }
}
