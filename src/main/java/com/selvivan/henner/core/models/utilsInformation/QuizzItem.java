package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A quiz page of the CMS. It has the fields of every WordPress item; the list is sorted on its
 * timestamp, the publication date in milliseconds (0 when the date is missing).
 */
@JsonObject
public class QuizzItem extends WordpressItem {

    public long getTimestamp() {
        return getDate() == null ? 0 : getDate().toDate().getTime();
    }
}
