/*
 * Single-line edit text with extra input controls: an optional clear icon at the end, a toggle
 * between plain and password text, numeric input with a ten-character limit, and locks on
 * selection, suggestions and paste. Constructors set padding, icon tints and the cursor drawable,
 * then the font. The end icon is handled by onTouch, which this view registers on itself only
 * through setClearButton. Paste is limited two ways: pasteLocked filters context menu actions, and
 * checkToLockPaste makes getSelectionStart report -1 to a canPaste caller when the clipboard text
 * holds a space.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.resources.AppDimens;
import app.resources.DrawableIds;
import app.common.FontUtils;

import java.lang.reflect.Field;

public class CustomEditText extends AppCompatEditText implements View.OnTouchListener {
    private interface ClearAction {
        void run();
    }

    private interface VisibilityAction {
        void run();
    }

    private static final String TAG = CustomEditText.class.getName();
    /**
     * Field initializers run after the superclass constructor, so getContext is already available
     * here.
     */
    private final Drawable clearDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.ic_clear);
    private final Drawable visibilityDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.ic_visibility);

    private boolean mandatory;
    private final ClearAction clearCallback;
    private final VisibilityAction visibilityAction;

    private boolean suggestionsEnabled;
    private boolean pasteLocked;
    private boolean checkToLockPaste;


    public CustomEditText(final Context context) {
        super(context);
        this.clearCallback = this::clearText;
        this.visibilityAction = this::togglePasswordVisibility;
        this.suggestionsEnabled = true;
        this.pasteLocked = false;
        this.checkToLockPaste = false;
        initViews();
        FontUtils.applyFontFromAttributes(this, context, null);
    }

    /**
     * Sets the private framework field mCursorDrawableRes by reflection. If the field is absent or
     * inaccessible, the failure is only logged and the default cursor stays.
     */
    private void setCursorDrawable(int drawable) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, drawable);
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Failed change drawable cursor");
        }
    }

    private void initViews() {
        final Resources resources = getResources();

        final int leftPadding = (int) resources.getDimension(AppDimens.input_padding_start);
        final int largePadding = (int) resources.getDimension(AppDimens.input_padding);

        setCompoundDrawablePadding(largePadding);
        setPadding(leftPadding, largePadding, largePadding, largePadding);
        setSingleLine();
        this.clearDrawable.setTint(getCurrentTextColor());
        this.visibilityDrawable.setTint(getCurrentTextColor());
        setCursorDrawable(DrawableIds.edit_text_cursor);
    }

    private void clearText() {
        setText("");
    }

    /**
     * An input type equal to plain TYPE_CLASS_TEXT (1) becomes text password (1 | 0x80); any other
     * type, such as that password type, becomes plain text. The cursor is then moved to the end of
     * the text.
     */
    private void togglePasswordVisibility() {
        int inputType = getInputType();
        applyInputType(false, inputType == InputType.TYPE_CLASS_TEXT);
        setSelection(length());
    }

    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.clearCallback = this::clearText;
        this.visibilityAction = this::togglePasswordVisibility;
        this.suggestionsEnabled = true;
        this.pasteLocked = false;
        this.checkToLockPaste = false;
        initViews();
        FontUtils.applyFontFromAttributes(this, context, attrs);
    }

    /**
     * Switches to visible numeric input and disables selection, suggestions and non-paste menu
     * items. It also replaces any existing filters with a single ten-character length filter.
     */
    public void limitLength() {
        lockInput(true, false);

        int maxLength = 10;
        InputFilter.LengthFilter length = new InputFilter.LengthFilter(maxLength);

        this.setFilters(new InputFilter[]{length});
    }

    public void lockInput(final boolean isNumeric, final boolean asPassword) {
        applyInputType(isNumeric, asPassword);
        disableSelectionAndSuggestions();
    }

    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public int getSelectionStart() {
        if (!this.checkToLockPaste) {
            return super.getSelectionStart();
        }

        try {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return super.getSelectionStart();
            }
            ClipData primaryClip = clipboard.getPrimaryClip();
            if (primaryClip == null) {
                return super.getSelectionStart();
            }

            ClipData.Item item = primaryClip.getItemAt(0);
            if (item == null) {
                return super.getSelectionStart();
            }

            // ClipData.Item.getText can return null for a non-text item; the resulting
            // NullPointerException is caught below, and the real selection is returned.
            String clipboardValue = item.getText().toString();

            if (!clipboardValue.contains(" ")) {
                return super.getSelectionStart();
            }

            // Scans the current call stack. -1 is returned only when a method named canPaste is on
            // it, so every other caller still sees the real selection start. Example: clipboard
            // "12 34" with the flag set gives -1 inside canPaste, while "1234" never does.
            for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
                if (element.getMethodName().equals("canPaste")) {
                    return -1;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage(), ex);
        }

        return super.getSelectionStart();
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return this.suggestionsEnabled;
    }

    /**
     * Besides disabling selection and suggestions, this sets pasteLocked, which changes how
     * onTextContextMenuItem handles menu actions.
     */
    public void disableSelectionAndSuggestions() {
        this.pasteLocked = true;
        setTextIsSelectable(false);
        this.suggestionsEnabled = false;
    }

    /**
     * A null argument keeps the drawable already in that slot, so this method can add or replace
     * drawables but cannot remove one.
     */
    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        Drawable[] originalDrawables = getCompoundDrawables();
        left = left != null ? left : originalDrawables[0];
        top = top != null ? top : originalDrawables[1];
        right = right != null ? right : originalDrawables[2];
        bottom = bottom != null ? bottom : originalDrawables[3];

        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Example: numeric with password gives TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD.
     * Text without password gives plain TYPE_CLASS_TEXT, and any other flags the view had are
     * replaced.
     */
    public void applyInputType(boolean isNumeric, boolean asPassword) {
        int inputType;

        if (isNumeric) {
            inputType = InputType.TYPE_CLASS_NUMBER;
            inputType |= asPassword ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0;
        } else {
            inputType = InputType.TYPE_CLASS_TEXT;
            inputType |= asPassword ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0;
        }

        this.setInputType(inputType);
    }

    @Override
    public boolean onTextContextMenuItem(final int id) {
        // While locked, only the paste action reaches the framework. Every other menu action, such
        // as copy or select all, returns false without running.
        if (this.pasteLocked) {
            return id == android.R.id.paste && super.onTextContextMenuItem(id);
        }

        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        Drawable[] drawables = getCompoundDrawables();
        // if "clear" drawable was pressed, clear this edit text
        // if "visibility" drawable was pressed, toggle edit text visibility
        // if click was outside of the drawables bounds, perform it as usual
        if (drawables[2] == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // The end icon occupies the strip just inside the right padding. Example: width 600, right
        // padding 20 and a 48-pixel icon give a hit region of x above 532.
        int newWidth = getWidth() - getPaddingRight();
        if (event.getX() > newWidth - this.clearDrawable.getIntrinsicWidth()) {
            // The identity check against the end slot decides which action runs, so only the icon
            // currently shown there can fire.
            if (view instanceof CustomEditText && getCompoundDrawables()[2] == this.clearDrawable) {
                this.clearCallback.run();
            }

        }
        if (event.getX() > newWidth - this.visibilityDrawable.getIntrinsicWidth()) {
            if (view instanceof CustomEditText && getCompoundDrawables()[2] == this.visibilityDrawable) {
                this.visibilityAction.run();
            }
        }
        // Returning false lets the framework handle the touch as usual, even after an icon action
        // ran.
        return false;
    }

    public void setCheckToLockPaste(boolean value) {
        this.checkToLockPaste = value;
    }

    /**
     * Adding the icon also registers this view as its own touch listener. Removing it clears the
     * listener, which also drops any other listener set on the view.
     */
    public void setClearButton(final Boolean add) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], add ? this.clearDrawable : null, drawables[3]);
        setOnTouchListener(add ? this : null);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
