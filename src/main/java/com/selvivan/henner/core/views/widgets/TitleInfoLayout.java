/*
 * Linear layout holding a title, an info image and an inner container; views passed to
 * addView(View) land in that container rather than next to the title.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class TitleInfoLayout extends LinearLayout {
  private LinearLayout container;
  private CustomFontTextView title;
  private ImageView info;

  public TitleInfoLayout(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    View view = LinearLayout.inflate(getContext(), LayoutIds.title_info_layout, this);
    title = (CustomFontTextView) view.findViewById(ViewIds.title_info_title);
    info = (ImageView) view.findViewById(ViewIds.title_info_info);
    container = (LinearLayout) view.findViewById(ViewIds.title_info_container);
  }

  /**
   * Inflation attaches through the two-argument addView, so it does not come here while container
   * is still null; other addView overloads still add to this outer layout.
   */
  @Override
  public void addView(View view) {
    container.addView(view);
  }

  public ImageView getInfo() {
    return info;
  }

  public CustomFontTextView getTitle() {
    return title;
  }

  public void setPadding(float padding) {
    // Rounds to whole pixels, so 7.6 becomes 8, and applies that value equally on all four sides.
    int pixels = Math.round(padding);
    this.setPadding(pixels, pixels, pixels, pixels);
  }

  public void setTitle(String title) {
    this.title.setText(title);
  }
}
