package d.e.a.a.tracking;

/**
 * Names analytics keys and gives, for event values, their position in the array read by
 * AnalyticsTracker.logEvent.
 */
public enum AnalyticsParam {

    /**
     * logEvent never reads the -1 here or the indexes of AppLanguage and AppVersion; those two are
     * used only through getKey, as user property names.
     */
    ScreenName("screenName", -1),
    Category("eventCategory", 0),
    Action("eventAction", 1),
    Label("eventLabel", 2),
    AppLanguage("appLanguage", 3),
    AppVersion("appVersion", 4);

    private final String key;
    // Position of the value in the parameters given to AnalyticsTracker.logEvent
    private final int index;

    AnalyticsParam(String key, int index) {
        this.key = key;
        this.index = index;
    }

    public String getKey() { return key; }
    public int getIndex() { return index; }
}
