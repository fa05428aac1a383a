package com.valvotia.android.maker.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Binds a context, a type string and a bundle for IntentUtils.openProject2, and the Uri arrives
 * later through apply.
 */
@SuppressWarnings("Convert2Lambda")
final class OpenProjectTypeBundleStep implements Function {

    private final Context context;
    private final String type;
    private final Bundle bundle;

    private OpenProjectTypeBundleStep(final Context _context,
                                      final String _type,
                                      final Bundle _bundle) {
        this.context = _context;
        this.type = _type;
        this.bundle = _bundle;
    }

    public static Function create(final Context context,
                                  final String type,
                                  final Bundle bundle) {
        return new OpenProjectTypeBundleStep(context, type, bundle);
    }

    @Override
    public Object apply(final Object uri) {
        // The argument must be a Uri, or the cast throws ClassCastException. The bundle goes in
        // before the type, as the curried function takes them.
        return IntentUtils.openProject2.apply(this.context).apply(this.bundle).apply(this.type).apply((Uri) uri);
    }
}
