/*
 * Holder with a title, a subtitle and an icon view; the two texts have setters, and the icon is
 * reached through its getter to set its image.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class TwoTextHolder extends RecyclerView.ViewHolder {

  private final TextView title;
  private final TextView subtitle;
  private final ImageView icon;

  public TwoTextHolder(View itemView) {
    super(itemView);
    title = itemView.findViewById(ViewIds.twoTextTitle);
    subtitle = itemView.findViewById(ViewIds.twoTextSubtitle);
    icon = itemView.findViewById(ViewIds.twoTextIcon);
  }

  public ImageView getIcon() {
    return icon;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle.setText(subtitle);
  }

  public void setTitle(String title) {
    this.title.setText(title);
  }
}
