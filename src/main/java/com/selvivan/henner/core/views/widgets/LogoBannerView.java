/*
 * Banner that inflates a layout into itself and exposes setters for its title, logo, icon and
 * container. The one-argument constructor uses logo_banner_view with a 16 sp white title; the
 * other takes any layout id and may skip that styling. setDrawable puts the image in the icon view
 * when the layout has one, otherwise above the title text.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class LogoBannerView extends RelativeLayout {

  private RelativeLayout container;
  private ImageView logo;
  private AppCompatTextView title;
  private ImageView icon;

  /**
   * Must hold the chosen layout before initViews runs, which is why the second constructor assigns
   * it before inflating.
   */
  private int layoutResId = LayoutIds.logo_banner_view;

  public LogoBannerView(Context context) {
    super(context);
    initViews(true);
  }

  public LogoBannerView(Context context, int layoutResId, boolean setDefaultTextStyle) {
    super(context);
    this.layoutResId = layoutResId;
    initViews(setDefaultTextStyle);
  }

  private void initViews(boolean setDefaultTextStyle) {
    // Inflating with this as the root attaches the layout's views to this banner, so the lookups
    // below search inside it.
    View view = RelativeLayout.inflate(getContext(), layoutResId, this);
    title = (AppCompatTextView) view.findViewById(ViewIds.banner_title);
    container = (RelativeLayout) view.findViewById(ViewIds.banner_container);
    icon = (ImageView) view.findViewById(ViewIds.banner_icon);
    logo = (ImageView) view.findViewById(ViewIds.banner_logo);
    if (setDefaultTextStyle) {
      title.setTextSize(16.0F);
      title.setTextColor(Color.WHITE);
    }
  }

  public void showLogo() {
    logo.setVisibility(VISIBLE);
  }

  @Override
  public void setBackgroundColor(int color) {
    // Colours the inner container instead of this outer view.
    container.setBackgroundColor(color);
  }

  public void setDrawable(Drawable drawable) {
    if (icon != null)
      icon.setImageDrawable(drawable);
    else
      title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
  }

  public void setHeight(int height) {
    // Keeps the container's current width, uses the given height in pixels, and replaces the
    // container's layout params with new RelativeLayout params.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(container.getLayoutParams().width, height);
    container.setLayoutParams(layoutParams);
  }

  public void setLogoDrawable(Drawable drawable) {
    this.logo.setImageDrawable(drawable);
  }

  public void setText(String text) {
    this.title.setText(text);
  }

  public void setTextColor(int color) {
    this.title.setTextColor(color);
  }

  /**
   * Marks the chip as selected: the view becomes selected and its title turns bold.
   */
  public void highlight() {
    setSelected(true);
    // Passing the current typeface keeps its family and only adds bold.
    title.setTypeface(title.getTypeface(), Typeface.BOLD);
  }

  public void setTextSize(int size) {
    // The size is read in sp, the unit TextView.setTextSize uses by default.
    this.title.setTextSize(size);
  }
}
