/*
 * Integer constants for repeat off, repeat one and repeat all.
 */
package com.valvotia.android.music;

public @interface RepeatMode {
    int OFF = 0;
    int ONE = 1;
    int ALL = 2;
}
