/*
 * Pairs of dimension ids from AppDimens, one per picture kind; every constant uses the same
 * dimension for its primary and secondary size, so each describes a square.
 */
package app.common;

import app.resources.AppDimens;

public enum PictureScale {
    HealthPictureScale(AppDimens.healthPictureSize,  AppDimens.healthPictureSize),
    UserProfileScale(AppDimens.userProfilePictureSize, AppDimens.userProfilePictureSize),
    TreatmentPictureScale(AppDimens.treatmentPictureSize, AppDimens.treatmentPictureSize);

    private final int primarySize;
    private final int secondarySize;

    PictureScale(int primarySize, int secondarySize) {
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
    }

    public int getSecondarySize() {
        return secondarySize;
    }

    public int getPrimarySize() {
        return primarySize;
    }
}
