package app.resources;

/**
 * Style ids of com.henner.R, under the names the code uses.
 */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int alertDialogTheme = com.henner.R.style.alertDialogTheme;
    public static final int selectedTab = com.henner.R.style.selectedTab;
    public static final int unselectedTab = com.henner.R.style.unselectedTab;
}
