/*
 * Describes a non-header list row identified by a key, with a link or file name and a title
 * resource id, all fixed at construction.
 */
package com.selvivan.henner.core.models.listing;

import java.util.Objects;

/**
 * Equality uses key and link or file name only, so two items that differ just in title resource id
 * are equal.
 */
public class LabelledItem implements ListEntry {
  private final String key;
  private final String linkOrFileName;
  private final int titleRes;

  public LabelledItem(String key, String linkOrFileName, int titleRes) {
    this.key = key;
    this.linkOrFileName = linkOrFileName;
    this.titleRes = titleRes;
  }

  public String getLinkOrFileName() {
    return linkOrFileName;
  }

  /**
   * Compares the key with other.toString(); for another LabelledItem, PlainItem or CountedItem
   * that is its key, since their toString returns the key. A null other throws
   * NullPointerException.
   */
  @Override
  public int compareTo(Object other) {
    return key.compareTo(other.toString());
  }

  @Override
  public boolean isHeader() {
    return false;
  }

  public int getTitleRes() {
    return titleRes;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LabelledItem)) return false;
    LabelledItem labelledItem = (LabelledItem) o;
    return Objects.equals(key, labelledItem.key) &&
            Objects.equals(linkOrFileName, labelledItem.linkOrFileName);
  }

  /**
   * Hashes the same two fields that equals compares, so items that differ only in titleRes share a
   * hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(key, linkOrFileName);
  }

  public String getKey() {
    return key;
  }

  @Override
  public String toString() {
    return key;
  }
}
