/*
 * Holds the content provider authority, equal to the application ID, and a developer flag that is
 * false.
 */
package com.valvotia.android.maker;

public class FlavorConfig {

    public static final String CONTENT_AUTHORITY;

    public static final boolean DEVELOPER;

    static {
        CONTENT_AUTHORITY = BuildConfig.APPLICATION_ID;
        DEVELOPER = false;
    }

    private FlavorConfig() {
    }

}
