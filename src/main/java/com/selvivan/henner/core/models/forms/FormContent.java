/*
 * Describes how a form content entry is shown: its type, a colour key, a drawable resource name
 * and a title id. resolveColor and loadDrawable turn the stored names into Android resources at
 * display time, using the given Context.
 */
package com.selvivan.henner.core.models.forms;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.resources.ColorRes;

@JsonObject
public class FormContent {
    @JsonField
    private String type;
    @JsonField
    private String color;
    @JsonField
    private String drawable;
    @JsonField(name = "title_id")
    private String titleId;

    public String getColor() {
        return color;
    }

    public int resolveColor(Context context) {
        // Only two keys get their own colour, and any other non-null key falls back to the default
        // colour. A null color makes the switch throw NullPointerException.
        switch (color) {
            case "primary_one":
                return ContextCompat.getColor(context, ColorRes.primaryOne);
            case "button_primary":
                return ContextCompat.getColor(context, ColorRes.buttonPrimary);
            default:
                return ContextCompat.getColor(context, ColorRes.defaultColor);
        }
    }

    public String getDrawable() {
        return drawable;
    }

    public Drawable loadDrawable(Context context) {
        // This still reads the field, because the local variable of the same name is declared only
        // below. getIdentifier returns 0 for an unknown name.
        int drawableId = context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());

        Drawable drawable = null;
        try {
            // An id of 0 makes the lookup throw Resources.NotFoundException, which is logged here
            // so the method returns null instead of failing.
            drawable = ContextCompat.getDrawable(context, drawableId);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        return drawable;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
