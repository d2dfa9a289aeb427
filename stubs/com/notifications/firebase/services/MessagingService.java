// Stand-in for the push-messaging set-up (com.notifications.firebase.services.MessagingService,
// Firebase messaging, not served here). There is no push server here: initialize only logs.
package com.notifications.firebase.services;

import android.content.Context;
import android.util.Log;

public final class MessagingService {
    public static final Companion Companion = new Companion();

    private MessagingService() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void initialize(Context context) {
            Log.d("MessagingService", "no push messaging here (stand-in)");
        }
    }
}
