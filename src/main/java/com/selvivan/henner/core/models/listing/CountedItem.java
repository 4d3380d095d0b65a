package com.selvivan.henner.core.models.listing;

import java.util.Objects;

/**
 * Unlike LabelledItem's title resource id, count is part of equality and hash, so the same key
 * with different counts gives distinct items.
 */
public class CountedItem implements ListEntry {
  private final String key;
  private final int count;

  public CountedItem(String key, int count) {
    this.key = key;
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  /**
   * Compares against the other entry's string form, so mixed entry types sort together.
   */
  @Override
  public int compareTo(Object other) {
    return key.compareTo(other.toString());
  }

  @Override
  public boolean isHeader() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CountedItem)) return false;
    CountedItem that = (CountedItem) o;
    return count == that.count &&
            Objects.equals(key, that.key);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, count);
  }

  public String getKey() {
    return key;
  }

  @Override
  public String toString() {
    return key;
  }
}
