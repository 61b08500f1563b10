/*
 * Unity player activity that registers itself with PlatformFunction on create, and on each resume
 * restarts the Unity player and clears every notification this app has posted.
 */
package com.nortator.spider;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.MessagingUnityPlayerActivity;

public class CustomActivity extends MessagingUnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PlatformFunction.getInstance();
        // Must run before any PlatformFunction helper that reads the stored activity, such as
        // IsNotchInScreen.
        PlatformFunction.initActivity(this);
    }

    // 覆盖 MessagingUnityPlayerActivity 中的onResume，恢复时清除通知栏
    @Override
    protected void onResume() {
        // 调用父类的onResume
        super.onResume();
        mUnityPlayer.resume();

        cancelAllNotifications();
    }

    private void cancelAllNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }
}
