/*
 * Holder for a detail row. It finds an avatar and four custom-font text views (title, subtitle,
 * detail and footer) once at construction and hands each one out through a getter, so the binding
 * code sets all content and styling itself.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class DetailHolder extends RecyclerView.ViewHolder {

  private final CustomFontTextView detailText;
  private final CustomFontTextView titleText;
  private final CustomFontTextView subtitleText;
  private final CustomFontTextView footerText;
  private final ImageView avatar;

  /**
   * Every lookup uses the detail ids, so the inflated layout must contain them or the matching
   * getter returns null.
   */
  public DetailHolder(View itemView) {
    super(itemView);
    avatar = itemView.findViewById(ViewIds.detailAvatar);
    titleText = itemView.findViewById(ViewIds.detailTitle);
    subtitleText = itemView.findViewById(ViewIds.detailSubtitle);
    detailText = itemView.findViewById(ViewIds.detailText);
    footerText = itemView.findViewById(ViewIds.detailFooter);
  }

  public CustomFontTextView getDetailText() {
    return detailText;
  }

  public CustomFontTextView getFooterText() {
    return footerText;
  }

  public CustomFontTextView getTitleText() {
    return titleText;
  }

  public CustomFontTextView getSubtitleText() {
    return subtitleText;
  }

  public ImageView getAvatar() {
    return avatar;
  }
}
