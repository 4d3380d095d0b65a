/*
 * Holds the processing delay in days from a demands reply; the boxed Integer lets a missing value
 * stay null instead of 0.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MyDemandsResponse {
  @JsonField
  private Integer processingDelayDays;

  public Integer getProcessingDelayDays() {
    return processingDelayDays;
  }

  public void setProcessingDelayDays(Integer processingDelayDays) {
    this.processingDelayDays = processingDelayDays;
  }
}
