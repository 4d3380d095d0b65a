/*
 * Draws one allergy category row. bind sets the label to the category code and the count text to
 * the number of entries, tints the circle with the given color, sets the icon, and shows the badge
 * only for a positive count.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.models.health.AllergyCategory;
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;

public class HealthScoreHolder extends RecyclerView.ViewHolder {

  private final ImageView icon;
  private final CircleRelativeLayout scoreView;
  private final TextView labelText;
  private final TextView countText;
  private final View badgeView;

  public HealthScoreHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(ViewIds.healthIcon);
    badgeView = itemView.findViewById(ViewIds.healthBadge);
    countText = itemView.findViewById(ViewIds.compactValue);
    labelText = itemView.findViewById(ViewIds.healthLabel);
    scoreView = itemView.findViewById(ViewIds.healthScore);
  }

  public void bind(AllergyCategory category, int size, int color, Drawable iconDrawable) {
    labelText.setText(category.getCode());
    countText.setText(String.valueOf(size));
    scoreView.setColor(color);
    icon.setImageDrawable(iconDrawable);
    // INVISIBLE keeps the badge's layout space; for example, a size of 0 hides it while the count
    // text still reads "0".
    badgeView.setVisibility(size <= 0 ? View.INVISIBLE : View.VISIBLE);
  }
}
