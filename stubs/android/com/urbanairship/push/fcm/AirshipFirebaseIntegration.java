// Stand-in for com.urbanairship:urbanairship-fcm (not served): the FCM hand-off points. Without a
// network or an Airship backend there is nothing to deliver, so both calls do nothing.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public final class AirshipFirebaseIntegration {
    private AirshipFirebaseIntegration() {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
    }

    public static void processNewToken(Context context) {
    }
}
