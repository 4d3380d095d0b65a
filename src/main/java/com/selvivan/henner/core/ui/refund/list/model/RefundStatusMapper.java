/*
 * Maps a refund status code to the drawable shown for it, through one static switch over fixed
 * two-letter codes. Each listed code gets its own icon. The code "AD" and any unlisted code both
 * fall back to the shared default icon, and differ only in log level.
 */
package com.selvivan.henner.core.ui.refund.list.model;

import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.resources.DrawableIds;

/**
 * Class for mapping refund statuses to their drawable resources
 */
public final class RefundStatusMapper {

    @DrawableRes
    public static int getStatusResource(@NonNull String status) {
        @DrawableRes int result;
        // Switching on a String throws NullPointerException for null, so the non-null contract
        // matters here. Matching is exact and case-sensitive, so "tr" takes the default branch.
        switch (status) {
            case "TR":
                result = DrawableIds.ic_refund_status_tr;
                break;
            case "ES":
                result = DrawableIds.ic_refund_status_es;
                break;
            case "EC":
                result = DrawableIds.ic_refund_status_ec;
                break;
            case "EJ":
                result = DrawableIds.ic_refund_status_ej;
                break;
            case "AT":
                result = DrawableIds.ic_refund_status_at;
                break;
            case "UG":
                result = DrawableIds.ic_refund_status_ug;
                break;
            case "AD":
                Log.w("henner.refund", "Unknown AD status code");
                result = DrawableIds.ic_refund_status_default;
                break;
            default:
                Log.e("henner.refund", "Unknown status code: " + status);
                result = DrawableIds.ic_refund_status_default;
        }
        return result;
    }
}
