/*
 * Static helpers that switch form text fields and dropdowns between editable and locked states,
 * optionally swapping their background, plus a hit test of an x coordinate against a view's
 * translated horizontal span.
 */
package app.common;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;

public final class ViewToggles {

    public static boolean isInHorizontalBounds(View view, int x) {
        // Adding 0.5 before the int cast rounds the translation; for example left 100, right 200
        // and translationX 10.6 give 11, so x from 111 to 211 inclusive counts as inside.
        int translationX = (int) (view.getTranslationX() + 0.5f);
        int viewLeft = view.getLeft() + translationX;
        int viewRight = view.getRight() + translationX;
        return (x >= viewLeft) && (x <= viewRight);
    }

    /**
     * Clears enabled and both focus flags so the dropdown can be neither typed into nor focused; a
     * negative resource id leaves the background unchanged.
     */
    public static void disableSpinners(int backgroundDrawable, CustomBetterSpinner... spinners) {
        for (AutoCompleteTextView spinner : spinners) {
            spinner.setEnabled(false);
            spinner.setFocusable(false);
            spinner.setFocusableInTouchMode(false);
            if (backgroundDrawable >= 0) {
                spinner.setBackgroundResource(backgroundDrawable);
            }
        }
    }

    /**
     * Mirrors disableSpinners, restoring enabled and both focus flags.
     */
    public static void enableSpinners(int backgroundDrawable, CustomBetterSpinner... spinners) {
        for (AutoCompleteTextView spinner : spinners) {
            spinner.setEnabled(true);
            spinner.setFocusable(true);
            spinner.setFocusableInTouchMode(true);

            if (backgroundDrawable >= 0) {
                spinner.setBackgroundResource(backgroundDrawable);
            }
        }
    }

    /**
     * Only the enabled flag changes here; focus flags are left as they are, and a negative
     * resource id skips the background change.
     */
    public static void disableTexts(int backgroundRes, CustomEditText... texts) {
        for (CustomEditText text : texts) {
            text.setEnabled(false);
            if (backgroundRes >= 0) {
                text.setBackgroundResource(backgroundRes);
            }
        }
    }

    public static void enableTexts(int backgroundRes, CustomEditText... texts) {
        for (CustomEditText text : texts) {
            text.setEnabled(true);
            if (backgroundRes >= 0) {
                text.setBackgroundResource(backgroundRes);
            }
        }
    }
}
