/*
 * Holds the single URL string read from urlSanteClair; it stays null when the field is absent or
 * null.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SanteClairResponse {
  @JsonField
  private String santeClairUrl;

  public String getSanteClairUrl() {
    return santeClairUrl;
  }

  public void setSanteClairUrl(String santeClairUrl) {
    this.santeClairUrl = santeClairUrl;
  }
}
