package com.valvotia.android.internal.common;

import android.os.Build;

/**
 * Platform version checks; it cannot be instantiated.
 */
public class AndroidUtils {

    private AndroidUtils() {
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
