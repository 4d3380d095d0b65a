/*
 * Describes a header row holding only a key, which serves as its text, its sort order and its
 * identity.
 */
package com.selvivan.henner.core.models.listing;

import java.util.Objects;

/**
 * Plain item for headers.
 */
public class PlainItem implements ListEntry {
  private final String key;

  public PlainItem(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  @Override
  public int compareTo(Object other) {
    return key.compareTo(other.toString());
  }

  /**
   * The only ListEntry here that returns true, which marks the row as a header.
   */
  @Override
  public boolean isHeader() {
    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PlainItem)) return false;
    PlainItem plainItem = (PlainItem) o;
    return Objects.equals(key, plainItem.key);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key);
  }

  @Override
  public String toString() {
    return key;
  }
}
