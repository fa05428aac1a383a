/*
 * Stateless function, reached through one shared instance, that maps an Intent to its data Uri;
 * passing a null intent throws a NullPointerException from the getData call.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.content.Intent;
import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataFunction implements Function<Intent, Uri> {

    private static final IntentDataFunction instance = new IntentDataFunction();

    private IntentDataFunction() {}

    public static Function<Intent, Uri> getInstance() {
        return instance;
    }

    @Override
    public Uri apply(Intent intent) {
        return intent.getData();
    }
}
