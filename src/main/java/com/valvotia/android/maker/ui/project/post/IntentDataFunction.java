/*
 * Stateless single-instance function that reads the data Uri from an Intent. An Intent with no
 * data yields null, and a null Intent throws NullPointerException.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;
import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataFunction implements Function<Intent, Uri> {

    private static final IntentDataFunction instance = new IntentDataFunction();

    private IntentDataFunction() {
    }

    public static Function<Intent, Uri> getInstance() {
        return instance;
    }

    @Override
    public Uri apply(Intent o) {
        return o.getData();
    }
}
