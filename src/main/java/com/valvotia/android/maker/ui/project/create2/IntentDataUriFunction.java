/*
 * Stateless function that returns the data Uri of an Intent through getData, which yields null
 * when the intent carries no data. One shared instance is returned by getInstance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;
import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataUriFunction implements Function<Intent, Uri> {

    private static final IntentDataUriFunction instance = new IntentDataUriFunction();

    private IntentDataUriFunction() {
    }

    public static Function<Intent, Uri> getInstance() {
        return instance;
    }

    @Override
    public Uri apply(Intent intent) {
        return intent.getData();
    }

}
