/*
 * Lists the allergy categories, each tied to a string resource id and an icon resource id for
 * display. fromOrdinal maps a stored position back to a constant. The nested converter maps
 * constants to and from their declared names for JSON. Both lookups give null rather than throwing
 * when the input is past the last position or matches no name.
 */
package com.selvivan.henner.core.models.health;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

public enum AllergyCategory {
    /**
     * fromOrdinal indexes by declaration position, so ACARIS is 0 and POLLEN is 6, and reordering
     * or inserting constants changes what stored ordinals mean; the JSON form uses names and does
     * not depend on order.
     */
    ACARIS(ResourceIds.allergy_acaris, DrawableIds.ic_allergy_acaris), FOOD(ResourceIds.allergy_food, DrawableIds.ic_allergy_food), ANIMAL(ResourceIds.allergy_animal, DrawableIds.ic_allergy_animal), MOULD(ResourceIds.allergy_mould, DrawableIds.ic_allergy_mould), MATIERE(ResourceIds.allergy_matiere, DrawableIds.ic_allergy_matiere), BUG(ResourceIds.allergy_bug, DrawableIds.ic_allergy_bug), POLLEN(ResourceIds.allergy_pollen, DrawableIds.ic_allergy_pollen);

    /**
     * Holds the string resource id passed in as resId, not a number of the category's own.
     */
    private final int code;
    private final int iconRes;

    AllergyCategory(int resId, int iconRes){
        code = resId;
        this.iconRes = iconRes;
    }

    // Returns null for ordinals past the last category.
    public static AllergyCategory fromOrdinal(int ordinal) {
        // values() returns a new array on each call, here twice per lookup; with seven constants,
        // ordinal 7 gives null.
        return ordinal < AllergyCategory.values().length? AllergyCategory.values()[ordinal] : null;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getCode(){
        return code;
    }

    public static class AllergyCategoryConverter extends StringBasedTypeConverter<AllergyCategory> {
        @Override
        public String convertToString(AllergyCategory category) {
            // name() gives the exact constant text, for example "POLLEN", which getFromString
            // turns back into the constant.
            return category == null? null : category.name();
        }

        // Unknown names map to null.
        @Override
        public AllergyCategory getFromString(String string) {
            if (string == null) {
                return null;
            }
            try {
                // valueOf is case-sensitive, so "pollen" throws, is caught below, and yields null.
                return AllergyCategory.valueOf(string);
            } catch (IllegalArgumentException e){
                return null;
            }
        }
    }

}
