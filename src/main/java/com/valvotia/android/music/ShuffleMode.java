/*
 * Integer constants for shuffle off and on, grouped in an annotation.
 */
package com.valvotia.android.music;

public @interface ShuffleMode {
    int OFF = 0;
    int ON = 1;
}
