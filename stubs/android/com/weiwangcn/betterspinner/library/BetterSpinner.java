// Stand-in for com.weiwangcn.betterspinner:library (not served): an AutoCompleteTextView that
// cannot be typed into and shows its whole dropdown when clicked or focused.
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;

public class BetterSpinner extends AutoCompleteTextView {

    public BetterSpinner(Context context) {
        super(context);
        init();
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setKeyListener(null); // no typing
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        openDropDown();
        return handled;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            openDropDown();
        }
    }

    private void openDropDown() {
        if (getAdapter() == null || getWindowToken() == null) {
            return;
        }
        // Clear any filtering left by the chosen text so every item is listed.
        if (getAdapter() instanceof Filterable) {
            ((Filterable) getAdapter()).getFilter().filter(null);
        }
        showDropDown();
    }
}
