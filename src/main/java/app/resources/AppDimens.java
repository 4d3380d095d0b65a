/*
 * Mirrors dimension resource ids from the app's R class as static int fields of the same names. A
 * value is an id, not a size: Resources.getDimensionPixelSize or getDimension turns it into pixels
 * for the current screen density. The private constructor keeps the class from being instantiated.
 */
package app.resources;

/**
 * Dimension ids of com.henner.R, under the names the code uses.
 */
public final class AppDimens {

    private AppDimens() {
    }

    public static final int avatar_text_size = com.henner.R.dimen.avatar_text_size;
    public static final int avatarSize = com.henner.R.dimen.avatarSize;
    public static final int badge_text_size = com.henner.R.dimen.badge_text_size;
    public static final int chip_text_size = com.henner.R.dimen.chip_text_size;
    /**
     * circleImageHeight and circleImageWidth are separate ids, so changing one leaves the other as
     * it was.
     */
    public static final int circleImageHeight = com.henner.R.dimen.circleImageHeight;
    public static final int circleImageWidth = com.henner.R.dimen.circleImageWidth;
    public static final int healthPictureSize = com.henner.R.dimen.healthPictureSize;
    public static final int input_padding = com.henner.R.dimen.input_padding;
    public static final int input_padding_start = com.henner.R.dimen.input_padding_start;
    public static final int optionItemSize = com.henner.R.dimen.optionItemSize;
    public static final int screenMargin = com.henner.R.dimen.screenMargin;
    public static final int swipe_action_width = com.henner.R.dimen.swipe_action_width;
    public static final int tileSpacing = com.henner.R.dimen.tileSpacing;
    public static final int titleHeight = com.henner.R.dimen.titleHeight;
    /**
     * healthPictureSize, treatmentPictureSize and userProfilePictureSize are likewise independent
     * resources.
     */
    public static final int treatmentPictureSize = com.henner.R.dimen.treatmentPictureSize;
    public static final int userProfilePictureSize = com.henner.R.dimen.userProfilePictureSize;
}
