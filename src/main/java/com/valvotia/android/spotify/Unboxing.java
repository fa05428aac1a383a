/*
 * Static helpers that unbox nullable Boolean and Integer values, substituting a default for null.
 * The default is false or 0 unless a fallback is passed; for example or(null, 5) returns 5.
 */
package com.valvotia.android.spotify;

import android.support.annotation.Nullable;

public class Unboxing {

    private Unboxing() { }

    public static boolean or(@Nullable Boolean o) {
        return Unboxing.or(o, false);
    }

    public static boolean or(@Nullable Boolean o, boolean or) {
        return o != null ? o : or;
    }

    public static int or(@Nullable Integer o) {
        return Unboxing.or(o, 0);
    }

    public static int or(@Nullable Integer o, int or) {
        return o != null ? o : or;
    }
}
