/*
 * Card showing a user's name and a picture that ImageUtils builds from the first name, last name
 * and family relation.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvivan.henner.core.models.user.FamilyRelation;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.ImageUtils;

public class UserCardView extends RelativeLayout {

  private CustomFontTextView name;
  private ImageView picture;

  public UserCardView(Context context) {
    super(context);

    initViews();
  }

  private void initViews() {
    RelativeLayout.inflate(getContext(), LayoutIds.user_card_view, this);

    name = (CustomFontTextView) findViewById(ViewIds.user_card_name);
    picture = (ImageView) findViewById(ViewIds.user_card_picture);
  }

  public void loadPicture(String firstName, String lastName, FamilyRelation familyRelation) {
    // The drawable is generated from the given names and relation and set on the picture view.
    picture.setImageDrawable(ImageUtils.createDrawableForType(getContext(), firstName, lastName, familyRelation));
  }

  public CustomFontTextView getName() {
    return name;
  }

  public ImageView getPicture() {
    return picture;
  }

  /**
   * Sets the shown text; the CustomFontTextView overload below instead replaces the stored
   * reference.
   */
  public void setName(String name) {
    this.name.setText(name);
  }

  public void setPicture(ImageView picture) {
    // Replaces only the reference: the view in the layout stays, and later loadPicture calls draw
    // into the new view.
    this.picture = picture;
  }

  public void setName(CustomFontTextView name) {
    this.name = name;
  }
}
