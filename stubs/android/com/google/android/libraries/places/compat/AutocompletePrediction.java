// Stand-in for com.google.android.libraries.places:places-compat (not served): one predicted
// place. A non-null style is applied to the part of the primary text that matched the query.
package com.google.android.libraries.places.compat;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String primary;
    private final String secondary;
    private final int matchStart;
    private final int matchEnd;

    AutocompletePrediction(String primary, String secondary, int matchStart, int matchEnd) {
        this.primary = primary;
        this.secondary = secondary;
        this.matchStart = matchStart;
        this.matchEnd = matchEnd;
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        if (matchStyle == null || matchStart < 0 || matchEnd > primary.length()) {
            return primary;
        }
        SpannableString s = new SpannableString(primary);
        s.setSpan(CharacterStyle.wrap(matchStyle), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return secondary;
    }
}
