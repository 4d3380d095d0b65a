/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.selvivan.henner.inter.misc;

public class InterMarker {
}
