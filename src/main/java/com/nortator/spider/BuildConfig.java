package com.nortator.spider;

/**
 * Automatic build configuration class (read-only). <br>
 * You can get compile environment VERSION_CODE or VERSION_NAME from this class.
 */
public final class BuildConfig {
	/** true when non-optimized build (like debug), otherwise false */
	public static final boolean DEBUG = false;
	/** application id of the package */
	public static final String APPLICATION_ID = "com.nortator.spider";
	/** debug or release when build */
	public static final String BUILD_TYPE = "release";
	public static final int VERSION_CODE = 1000010;
	public static final String VERSION_NAME = "1.0.0.10";
}
