/*
 * Given a bundle, apply returns IntentUtils.syncText bound to the stored context and that bundle,
 * a step still waiting for the Uri, as SyncTextBundleStep shows.
 */
package com.valvotia.android.maker.util;

import android.content.Context;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Binds a context for IntentUtils.syncText, and the bundle arrives through apply.
 */
@SuppressWarnings("Convert2Lambda")
final class SyncTextContextStep implements Function {

    private final Context context;

    private SyncTextContextStep(final Context _context) {
        this.context = _context;
    }

    public static Function create(final Context context) {
        return new SyncTextContextStep(context);
    }

    @Override
    public Object apply(final Object bundle) {
        // Non-Bundle input throws ClassCastException.
        return IntentUtils.syncText.apply(this.context).apply((Bundle) bundle);
    }
}
