/*
 * Given a type string, apply feeds the stored context, the stored bundle and that string to
 * IntentUtils.openProject2. It returns the step that, as OpenProjectTypeBundleStep shows, still
 * takes a Uri.
 */
package com.valvotia.android.maker.util;

import android.content.Context;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Binds a context and bundle for IntentUtils.openProject2, and the type string arrives later
 * through apply.
 */
@SuppressWarnings("Convert2Lambda")
final class PickMusicBundleStep implements Function {

    private final Context context;
    private final Bundle bundle;

    private PickMusicBundleStep(final Context _context, final Bundle _bundle) {
        this.context = _context;
        this.bundle = _bundle;
    }

    public static Function create(final Context context, final Bundle bundle) {
        return new PickMusicBundleStep(context, bundle);
    }

    @Override
    public Object apply(final Object type) {
        // A non-String argument throws ClassCastException at this cast.
        return IntentUtils.openProject2.apply(this.context).apply(this.bundle).apply((String) type);
    }
}
