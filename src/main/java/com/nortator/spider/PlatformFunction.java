/*
 * Static helpers for the Unity side: a boot-relative clock, notch detection and sending the task
 * to the back. initActivity stores the activity that IsNotchInScreen and MoveTaskToBack read, so
 * it must be called first, as CustomActivity does in onCreate. On Android P and later the notch
 * check reads the display cutout. Earlier versions choose a vendor probe by manufacturer name, and
 * an empty or unknown manufacturer reports no notch.
 */
package com.nortator.spider;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class PlatformFunction {
    private static PlatformFunction instance;
    private static Activity thisActivity;

    public static PlatformFunction getInstance() {
        if (instance == null) {
            instance = new PlatformFunction();
        }
        return instance;
    }

    public static void initActivity(Activity activity) {
        thisActivity = activity;
    }

    /**
     * Milliseconds since boot, including deep sleep; changes to the wall clock do not affect it.
     */
    public static long BoolTime() {
        return SystemClock.elapsedRealtime();
    }

    public static boolean IsNotchInScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return thisActivity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null;
        } else {
            // Before Android P each vendor exposes its own notch detection
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) return false;
            // The match ignores case, so "Huawei" and "HUAWEI" both select the Huawei probe.
            if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                return hasNotchHw(thisActivity);
            } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                return hasNotchXiaoMi(thisActivity);
            } else if (manufacturer.equalsIgnoreCase("oppo")) {
                return hasNotchOPPO(thisActivity);
            } else if (manufacturer.equalsIgnoreCase("vivo")) {
                return hasNotchVIVO(thisActivity);
            } else {
                return false;
            }
        }
    }

    /**
     * Uses reflection to ask a vendor class whether a feature flag is supported; any exception is
     * printed and yields false.
     */
    private static boolean hasNotchVIVO(Activity activity) {
        boolean ret = false;
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchOPPO(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Reads the hidden system property through reflection with a default of 0; only the value 1
     * counts as a notch.
     */
    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean ret = false;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            ret = ((int) get.invoke(SystemProperties, "ro.miui.notch", 0) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Loads the vendor class through the activity's class loader; unlike the other probes,
     * failures here are swallowed without printing.
     */
    private static boolean hasNotchHw(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            // Not a Huawei notch API device
        }
        return ret;
    }

    /**
     * Passing true lets this work from any activity in the task, not only from the root one.
     */
    private static void MoveTaskToBack() {
        thisActivity.moveTaskToBack(true);
    }
}
