// Stand-in for com.urbanairship:urbanairship-core (not served): keeps the enabled privacy
// features as bit flags (none at first).
package com.urbanairship;

public class PrivacyManager {
    private int enabledFeatures;

    PrivacyManager() {
    }

    public synchronized void enable(int... features) {
        for (int f : features) enabledFeatures |= f;
    }

    public synchronized void disable(int... features) {
        for (int f : features) enabledFeatures &= ~f;
    }
}
