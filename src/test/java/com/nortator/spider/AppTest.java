/*
 * Robolectric tests that check the app's launch path, its resume behaviour, its messaging service
 * and its static helpers. Components are found the way the system finds them, through the launcher
 * intent or a messaging-event query, and then driven with Robolectric controllers and inspected
 * through shadows. Private static members are reached by reflection, so renaming them breaks these
 * tests.
 */
package com.nortator.spider;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.Build;
import com.unity3d.player.UnityPlayer;
import java.lang.reflect.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    ActivityController<Activity> launch() throws Exception {
        // The launcher activity comes from the manifest, so getComponent() throws a
        // NullPointerException if no launcher entry exists.
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully resumed.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
    }

    @Test
    public void launch_startsCustomActivityWithUnityPlayer() throws Exception {
        Activity a = launch().get();
        assertTrue(a instanceof CustomActivity);
        assertTrue(shadowOf(a).getContentView() instanceof UnityPlayer);
        // Reads the private static field by name, which shows that launching stored the activity
        // there.
        Field f = PlatformFunction.class.getDeclaredField("thisActivity");
        f.setAccessible(true);
        assertSame(a, f.get(null));
        PackageInfo p = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals(BuildConfig.APPLICATION_ID, p.packageName);
        assertEquals(BuildConfig.VERSION_CODE, p.versionCode);
        assertEquals(BuildConfig.VERSION_NAME, p.versionName);
    }

    @Test
    public void resume_cancelsNotificationsAndResumesUnity() throws Exception {
        ActivityController<Activity> c = launch();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        nm.notify(1, n);
        nm.notify(2, n);
        // Clears the resume log written during setup(), so get(0) below can only be the second
        // resume.
        ShadowLog.clear();
        // Pausing and then resuming reruns onResume after both notifications exist.
        c.pause().resume();
        // Both ids 1 and 2 must be gone, so the activity has to cancel every notification, not one
        // id.
        assertEquals(0, shadowOf(nm).size());
        assertEquals("UnityPlayer resumed", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void newToken_reachesAppsFlyer() throws Exception {
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Takes the first service that answers the messaging event, exactly as the manifest
        // declares it.
        String name = app.getPackageManager().queryIntentServices(i, 0).get(0).serviceInfo.name;
        CustomFireBaseMessagingService s = (CustomFireBaseMessagingService) Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create().get();
        SharedPreferences prefs = app.getSharedPreferences("appsflyer-data", 0);
        s.onNewToken("t1");
        assertEquals("t1", prefs.getString("afUninstallToken", null));
        // A second token must overwrite the first in the same preference key.
        s.onNewToken("t2");
        assertEquals("t2", prefs.getString("afUninstallToken", null));
    }

    @Test
    public void boolTime_followsClock() {
        long t = PlatformFunction.BoolTime();
        // BoolTime must follow the shadow clock exactly, so a start value of 100 reads as 1600.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        assertEquals(t + 1500, PlatformFunction.BoolTime());
    }

    @Test
    public void moveTaskToBack_movesLaunchedTask() throws Exception {
        Activity a = launch().get();
        Method m = PlatformFunction.class.getDeclaredMethod("MoveTaskToBack");
        m.setAccessible(true);
        m.invoke(null);
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void isNotchInScreen_branches() throws Exception {
        launch();
        assertFalse(PlatformFunction.IsNotchInScreen());
        // At SDK 27 every manufacturer in the loop, including the empty one, must still give
        // false.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        for (String m : new String[] {"xiaomi", "HUAWEI", "vivo", "", "acme", "oppo"}) {
            ShadowBuild.setManufacturer(m);
            assertFalse(m, PlatformFunction.IsNotchInScreen());
        }
        // The manufacturer is still "oppo" from the last loop pass, so only this feature flag
        // turns the result true.
        shadowOf(app.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(PlatformFunction.IsNotchInScreen());
    }
}
