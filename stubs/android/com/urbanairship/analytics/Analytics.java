// Stand-in for com.urbanairship:urbanairship-core (not served): keeps the last tracked screen.
package com.urbanairship.analytics;

public class Analytics {
    private String currentScreen;

    public Analytics() {
    }

    public void trackScreen(String screen) { currentScreen = screen; }
}
