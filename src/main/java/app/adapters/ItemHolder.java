/*
 * Row holder that looks up an icon, a name view and a value view once; callers set the two texts
 * through setters and reach the icon directly.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class ItemHolder extends RecyclerView.ViewHolder {

  private final TextView nameText;
  private final TextView valueText;
  private final ImageView icon;

  public ItemHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(ViewIds.itemIcon);
    nameText = itemView.findViewById(ViewIds.itemName);
    valueText = itemView.findViewById(ViewIds.itemValue);
  }

  public ImageView getIcon() {
    return icon;
  }

  public void setValue(String message) {
    valueText.setText(message);
  }

  public void setName(String message) {
    nameText.setText(message);
  }
}
