/*
 * Binds a context for IntentUtils.resolve, so that an Intent given later through apply is passed
 * on as the second argument. The result is returned unchanged.
 */
package com.valvotia.android.maker.util;

import android.content.Context;
import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

@SuppressWarnings("Convert2Lambda")
final class ResolveContextStep implements Function {

    private final Context context;

    private ResolveContextStep(final Context _context) {
        this.context = _context;
    }

    public static Function create(final Context context) {
        return new ResolveContextStep(context);
    }

    @Override
    public Object apply(final Object intent) {
        // Non-Intent input throws ClassCastException.
        return IntentUtils.resolve.apply(this.context).apply((Intent) intent);
    }
}
