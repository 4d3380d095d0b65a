// Stand-in for com.urbanairship:urbanairship-core (not served): the base an app extends to
// supply its Airship configuration.
package com.urbanairship;

import android.content.Context;

public abstract class Autopilot {
    public abstract AirshipConfigOptions createAirshipConfigOptions(Context context);
}
