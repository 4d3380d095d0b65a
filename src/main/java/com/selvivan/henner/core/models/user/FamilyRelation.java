/*
 * Maps family relation codes to display color resources and converts the codes to and from JSON
 * strings, turning unknown codes into OTHER.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import app.resources.ColorRes;

/**
 * Each code carries a display label, an icon color and a color. OTHER stands for any code not
 * listed, and it has no label.
 */
public enum FamilyRelation {
    AF("Affilié", ColorRes.affiliateIcon, ColorRes.defaultColor),
    AS("Ascendant", ColorRes.relativeIcon, ColorRes.relativeColor),
    CL("Collatéral", ColorRes.relativeIcon, ColorRes.relativeColor),
    CO("Conjoint", ColorRes.spouseIcon, ColorRes.defaultColor),
    EN("Enfant", ColorRes.relativeIcon, ColorRes.relativeColor),
    OTHER(null, ColorRes.otherIcon, ColorRes.defaultColor);

    private final String label;
    private final int iconColorRes;
    private final int colorRes;

    FamilyRelation(String label, int iconColorRes, int colorRes) {
        this.label = label;
        this.iconColorRes = iconColorRes;
        this.colorRes = colorRes;
    }

    public int getIconColorRes() {
        return iconColorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public static class FamilyRelationConverter extends StringBasedTypeConverter<FamilyRelation> {

        @Override
        public FamilyRelation getFromString(String s) {
            try {
                // A null string is swapped for OTHER's name, so null becomes OTHER; any other
                // unknown code makes valueOf throw, and the catch below returns OTHER. Example:
                // "XY" throws and yields OTHER.
                return valueOf(s == null ? OTHER.name() : s);
            } catch (IllegalArgumentException ex) {
                return OTHER;
            }
        }

        @Override
        public String convertToString(FamilyRelation familyRelation) {
            // OTHER writes back as null, so an unknown code that was read in, such as "XY", is not
            // restored on output.
            return familyRelation == null || familyRelation == OTHER ? null : familyRelation.name();
        }
    }
}
