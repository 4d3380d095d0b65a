package app.resources;

/**
 * Style ids of com.henner.R, under the names the code uses.
 */
public final class StyleIds {

    private StyleIds() {
    }

    public static final int defaultTitle = com.henner.R.style.defaultTitle;
    public static final int pendingTitle = com.henner.R.style.pendingTitle;
}
