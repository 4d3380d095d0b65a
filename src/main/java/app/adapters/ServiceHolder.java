/*
 * Holder for a service row with an icon, a badge icon and badge text, title, detail and footer
 * texts, left and right layouts, and a divider, all found once at construction. The title, detail
 * and footer texts have setters, and setFooterStyle restyles the footer from a style resource. The
 * other parts are exposed through getters so the binding code can change images, visibility or
 * content.
 */
package app.adapters;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class ServiceHolder extends RecyclerView.ViewHolder {

  private final TextView detailText;
  private final TextView titleText;
  private final TextView footerText;
  private final ImageView icon;
  private final ImageView badgeIcon;
  private final TextView badgeText;
  private final RelativeLayout leftLayout;
  private final RelativeLayout rightLayout;
  private final View divider;

  public ServiceHolder(View view) {
    super(view);
    icon = view.findViewById(ViewIds.serviceIcon);
    badgeIcon = view.findViewById(ViewIds.serviceBadgeIcon);
    titleText = view.findViewById(ViewIds.serviceTitle);
    detailText = view.findViewById(ViewIds.serviceDetail);
    badgeText = view.findViewById(ViewIds.serviceBadgeText);
    footerText = view.findViewById(ViewIds.serviceFooter);
    leftLayout = view.findViewById(ViewIds.serviceLeftLayout);
    rightLayout = view.findViewById(ViewIds.serviceRightLayout);
    divider = view.findViewById(ViewIds.serviceDivider);
  }

  public void setDetail(String message) {
    detailText.setText(message);
  }

  public void setTitle(String message) {
    titleText.setText(message);
  }

  public void setFooter(String message) {
    footerText.setText(message);
  }

  // Applies the text appearance and, if the style defines one, its background.
  public void setFooterStyle(int attribute) {
    TextViewCompat.setTextAppearance(footerText, attribute);
    // attribute is used as a style resource id in both calls; the array requests only
    // android:background, so index 0 holds that value.
    TypedArray a =
        footerText.getContext().obtainStyledAttributes(attribute,
            new int[] { android.R.attr.background });
    if (null != a) {
      Drawable d = a.getDrawable(0);
      // A style without a background leaves the footer's current background in place.
      if (d != null) {
        footerText.setBackground(d);
      }
      // The TypedArray is recycled after use, as the platform requires.
      a.recycle();
    }
  }

  public TextView getTitleText() {
    return titleText;
  }

  public ImageView getIcon() {
    return icon;
  }

  public TextView getBadgeText() {
    return badgeText;
  }

  public RelativeLayout getRightLayout() {
    return rightLayout;
  }

  public RelativeLayout getLeftLayout() {
    return leftLayout;
  }

  public ImageView getBadgeIcon() {
    return badgeIcon;
  }

  public TextView getFooterView() {
    return footerText;
  }

  public View getDivider() {
    return divider;
  }
}
