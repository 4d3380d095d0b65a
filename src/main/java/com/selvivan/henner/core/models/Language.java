/*
 * Lists the five selectable languages, each with a name string, a description string and a flag
 * drawable. The static helpers resolve these into three arrays in the fixed order English, French,
 * German, Portuguese, Spanish, which is also the declaration order, so the arrays line up with
 * each other and with values(). A language added to the enum appears in none of the arrays until
 * it is added to all three by hand.
 */
package com.selvivan.henner.core.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.henner.R;

public enum Language {
    English(R.string.language_english, R.string.language_english_description, R.drawable.flag_english),
    French(R.string.language_french, R.string.language_french_description, R.drawable.flag_french),
    German(R.string.language_german, R.string.language_german_description, R.drawable.flag_german),
    Portuguese(R.string.language_portuguese, R.string.language_portuguese_description, R.drawable.flag_portuguese),
    Spanish(R.string.language_spanish, R.string.language_spanish_description, R.drawable.flag_spanish);

    @StringRes
    private final int nameResId;

    @StringRes
    private final int descriptionResId;

    @DrawableRes
    private final int flagResId;

    Language(@StringRes int nameResId, @StringRes int descriptionResId, @DrawableRes int flagResId) {
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
        this.flagResId = flagResId;
    }

    /**
     * Index i of each returned array belongs to the same language, so a picker can show flag, name
     * and description side by side by position.
     */
    public static Drawable[] getFlagDrawables(Context context) {
        return new Drawable[]{
                ContextCompat.getDrawable(context, English.getFlagResId()),
                ContextCompat.getDrawable(context, French.getFlagResId()),
                ContextCompat.getDrawable(context, German.getFlagResId()),
                ContextCompat.getDrawable(context, Portuguese.getFlagResId()),
                ContextCompat.getDrawable(context, Spanish.getFlagResId())
        };
    }

    /**
     * Names come from the given context's resources, so they follow that context's locale.
     */
    public static String[] getNames(Context context) {
        return new String[]{
                context.getString(English.getNameResId()),
                context.getString(French.getNameResId()),
                context.getString(German.getNameResId()),
                context.getString(Portuguese.getNameResId()),
                context.getString(Spanish.getNameResId())
        };
    }

    public static String[] getDescriptions(Context context) {
        return new String[]{
                context.getString(English.getDescriptionResId()),
                context.getString(French.getDescriptionResId()),
                context.getString(German.getDescriptionResId()),
                context.getString(Portuguese.getDescriptionResId()),
                context.getString(Spanish.getDescriptionResId())
        };
    }

    public int getFlagResId() {
        return flagResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }
}
