/*
 * Marks list rows that sort against any object and say whether they are headers.
 */
package com.selvivan.henner.core.models.listing;

public interface ListEntry extends Comparable<Object> {
  boolean isHeader();
}
