package com.selvivan.henner.core.models.obradex

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

/**
 * Form field types.
 */
enum class FieldType(val value: String) {
    /**
     * Each value is the string matched when reading, so "OUI_NON" reads back as SWITCH.
     */
    SWITCH("OUI_NON"),
    DATE("DATE"),
    TEXT_AREA("TEXTAREA"),
    FILE("FILE");

    companion object

    /**
     * LoganSquare converter: writes an enum's [value] and reads it back from its [value].
     */
    class FieldTypeConverter : StringBasedTypeConverter<FieldType>() {
        override fun convertToString(`object`: FieldType?): String? {
            return `object`?.value
        }

        /**
         * Matches on value, not name, so "TEXTAREA" gives TEXT_AREA; unknown or null input returns
         * null.
         */
        override fun getFromString(string: String?): FieldType? {
            for (value in FieldType.values()) {
                if (value.value == string) return value
            }
            return null
        }
    }
}
