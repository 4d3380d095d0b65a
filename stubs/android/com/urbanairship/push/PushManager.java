// Stand-in for com.urbanairship:urbanairship-core (not served): keeps the user notifications flag.
package com.urbanairship.push;

public class PushManager {
    private boolean userNotificationsEnabled;

    public PushManager() {
    }

    public void setUserNotificationsEnabled(boolean enabled) { userNotificationsEnabled = enabled; }
}
