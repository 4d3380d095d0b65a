/*
 * Relative layout that inflates an image with a title and hands those child views out through
 * getters.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class TitledImageView extends RelativeLayout {

  private RelativeLayout container;
  private ImageView imageView;
  private CustomFontTextView title;

  public TitledImageView(Context context) {
    super(context);

    initViews();
  }

  private void initViews() {
    RelativeLayout.inflate(getContext(), LayoutIds.titled_image_view, this);

    container = (RelativeLayout) findViewById(ViewIds.titled_image_container);
    imageView = (ImageView) findViewById(ViewIds.titled_image);
    title = (CustomFontTextView) findViewById(ViewIds.titled_image_title);
  }

  public RelativeLayout getContainer() {
    return container;
  }

  public ImageView getImageView() {
    return imageView;
  }

  public CustomFontTextView getTitle() {
    return title;
  }

  /**
   * Like the other two setters, this replaces only the stored reference; the view shown in the
   * layout stays the same.
   */
  public void setContainer(RelativeLayout container) {
    this.container = container;
  }

  public void setImageView(ImageView imageView) {
    this.imageView = imageView;
  }

  public void setTitle(CustomFontTextView title) {
    this.title = title;
  }

  @Override
  public String toString() {
    // Returns the title view's own toString, not its text.
    return title.toString();
  }
}
