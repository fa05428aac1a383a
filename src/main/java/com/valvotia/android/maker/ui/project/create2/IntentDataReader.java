/*
 * Function that returns an Intent's data Uri, exposed as a single shared instance with no state.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;
import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataReader implements Function<Intent, Uri> {

    private static final IntentDataReader instance = new IntentDataReader();

    private IntentDataReader() {
    }

    public static Function<Intent, Uri> getInstance() {
        return instance;
    }

    @Override
    public Uri apply(Intent intent) {
        // The result is null when no data Uri was set on the Intent, and it is not checked here.
        return intent.getData();
    }
}
