package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A glossary entry of the CMS: a WordPress item whose title is the term and whose link opens its
 * definition.
 */
@JsonObject
public class GlossaryItem extends WordpressItem {
}
