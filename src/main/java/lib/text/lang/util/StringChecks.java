package lib.text.lang.util;

/**
 * Text checks used by the country, key-value, first-connection and care-provider screens:
 * hasText is true for a value holding at least one non-whitespace character, isEmpty for a null
 * or zero-length value.
 */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean hasText(CharSequence value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
