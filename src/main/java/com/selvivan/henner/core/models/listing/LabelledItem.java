package com.selvivan.henner.core.models.listing;

import java.util.Objects;

/**
 * Equality uses key and label only, so two items that differ just in count are equal.
 */
public class LabelledItem implements ListEntry {
  private final String key;
  private final String label;
  private final int count;

  public LabelledItem(String key, String label, int count) {
    this.key = key;
    this.label = label;
    this.count = count;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Compares the key with the other entry's toString, which is its key or, for RefundItem, its
   * title.
   */
  @Override
  public int compareTo(Object other) {
    return key.compareTo(other.toString());
  }

  @Override
  public boolean isHeader() {
    return false;
  }

  public int getCount() {
    return count;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LabelledItem)) return false;
    LabelledItem labelledItem = (LabelledItem) o;
    return Objects.equals(key, labelledItem.key) &&
            Objects.equals(label, labelledItem.label);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, label);
  }

  public String getKey() {
    return key;
  }

  @Override
  public String toString() {
    return key;
  }
}
