/*
 * Singleton Function that casts its input to an Intent and returns its extras Bundle, which is
 * null when the Intent carries none; MusicBrowserActivity uses it to reach the root id.
 */
package com.valvotia.android.music.activities;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentExtrasFunction implements Function {

    private static final Function INSTANCE = new IntentExtrasFunction();

    private IntentExtrasFunction() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object intent) {
        return ((Intent) intent).getExtras();
    }
}
