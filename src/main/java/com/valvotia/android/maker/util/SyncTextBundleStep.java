/*
 * Completes IntentUtils.syncText once the Uri arrives. Apply passes the stored context, then the
 * stored bundle, then the Uri, and returns the result of the last call.
 */
package com.valvotia.android.maker.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Binds a context and bundle for IntentUtils.syncText, and the Uri arrives later through apply.
 */
@SuppressWarnings("Convert2Lambda")
final class SyncTextBundleStep implements Function {

    private final Context context;
    private final Bundle bundle;

    private SyncTextBundleStep(final Context _context, final Bundle _bundle) {
        this.context = _context;
        this.bundle = _bundle;
    }

    public static Function create(final Context context, final Bundle bundle) {
        return new SyncTextBundleStep(context, bundle);
    }

    @Override
    public Object apply(final Object uri) {
        // The cast throws ClassCastException for anything other than a Uri or null.
        return IntentUtils.syncText.apply(this.context).apply(this.bundle).apply((Uri) uri);
    }
}
