/*
 * Four constants, each holding a view-class string, with a converter that maps them to and from
 * JSON by constant name.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum WidgetType {
    TEXTAREA("editText"),
    DATE("datePicker"),
    NULL("null"),
    FILE("textView");

    private final String viewClass;

    WidgetType(String viewClass) {
        this.viewClass = viewClass;
    }

    public static class WidgetTypeConverter extends StringBasedTypeConverter<WidgetType> {
        @Override
        public WidgetType getFromString(String string) {
            // A missing value becomes NULL. Any other string must match a constant name exactly,
            // e.g. "DATE", or valueOf throws.
            if (string == null) return NULL;

            return WidgetType.valueOf(string);
        }

        @Override
        public String convertToString(WidgetType object) {
            // NULL and null both go back out as null, so NULL never appears as text.
            if (object == null || object == NULL) {
                return null;
            }

            return object.name();
        }
    }
}
