package app.resources;

/**
 * Footer text-appearance style ids of com.henner.R, under the names the code uses.
 */
public final class FooterStyles {

    private FooterStyles() {
    }

    public static final int footerDisabled = com.henner.R.style.footerDisabled;
    public static final int footerEnabled = com.henner.R.style.footerEnabled;
}
