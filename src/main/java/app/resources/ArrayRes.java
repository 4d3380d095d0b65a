package app.resources;

/**
 * String-array ids of com.henner.R, under the names the code uses.
 */
public final class ArrayRes {

    private ArrayRes() {
    }

    public static final int certificate_transparency_urls = com.henner.R.array.certificate_transparency_urls;
    public static final int pageDescriptions = com.henner.R.array.pageDescriptions;
    public static final int pageTitles = com.henner.R.array.pageTitles;
    public static final int tabTitles = com.henner.R.array.tabTitles;
}
