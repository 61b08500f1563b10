/*
 * Logs each new Firebase messaging token and lets the base service handle it. It then passes the
 * same token to AppsFlyer with the application context.
 */
package com.nortator.spider;

import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;

// Forwards refreshed Firebase push tokens to AppsFlyer for uninstall tracking.

public class CustomFireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.d("DevTag", "samfield First onNewToken token: " + token);

        super.onNewToken(token);

        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }
}
