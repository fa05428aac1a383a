/*
 * Stateless function that reads the data Uri from an Intent, shared through one static instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;
import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataExtractor implements Function<Intent, Uri> {

    private static final IntentDataExtractor instance = new IntentDataExtractor();

    private IntentDataExtractor() {
    }

    public static Function<Intent, Uri> getInstance() {
        return instance;
    }

    @Override
    public Uri apply(Intent intent) {
        // Intent.getData returns null when the Intent carries no data, and a null Intent throws
        // NullPointerException.
        return intent.getData();
    }
}
