package app.resources;

/**
 * String ids of com.henner.R, under the names the code uses.
 */
public final class AppStrings {

    private AppStrings() {
    }

    public static final int app_version = com.henner.R.string.app_version;
}
