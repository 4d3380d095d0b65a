// Stand-in for com.google.android.libraries.places:places-compat (not served): a predictions
// filter. The app only passes null, so it carries no settings.
package com.google.android.libraries.places.compat;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
