package app.resources;

/**
 * Menu ids of com.henner.R, under the names the code uses.
 */
public final class MenuIds {

    private MenuIds() {
    }

    public static final int pelviFen = com.henner.R.menu.pelviFen;
}
