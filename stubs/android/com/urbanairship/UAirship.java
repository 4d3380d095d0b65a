// Stand-in for com.urbanairship:urbanairship-core (not served): shared() returns one in-memory
// instance whose managers keep the state set on them. No network.
package com.urbanairship;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.NamedUser;
import com.urbanairship.push.PushManager;

/**
 * shared() builds the instance on its first call with no takeOff needed, where the library throws
 * until takeOff has run.
 */
public class UAirship {
    private static UAirship instance;

    private final PrivacyManager privacyManager = new PrivacyManager();
    private final Analytics analytics = new Analytics();
    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();
    private final NamedUser namedUser = new NamedUser();

    private UAirship() {
    }

    public static synchronized UAirship shared() {
        if (instance == null) {
            instance = new UAirship();
        }
        return instance;
    }

    public PrivacyManager getPrivacyManager() { return privacyManager; }

    public Analytics getAnalytics() { return analytics; }

    public PushManager getPushManager() { return pushManager; }

    public AirshipChannel getChannel() { return channel; }

    public NamedUser getNamedUser() { return namedUser; }
}
