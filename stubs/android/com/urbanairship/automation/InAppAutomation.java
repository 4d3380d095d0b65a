// Stand-in for com.urbanairship:urbanairship-automation (not served): a singleton that keeps the
// in-app messages paused flag.
package com.urbanairship.automation;

public class InAppAutomation {
    private static InAppAutomation instance;
    private boolean paused;

    private InAppAutomation() {
    }

    public static synchronized InAppAutomation shared() {
        if (instance == null) {
            instance = new InAppAutomation();
        }
        return instance;
    }

    public void setPaused(boolean paused) { this.paused = paused; }
}
