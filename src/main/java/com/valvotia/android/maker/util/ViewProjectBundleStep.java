package com.valvotia.android.maker.util;

import android.content.Context;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Binds a context and bundle for IntentUtils.viewProject, and the project id string arrives later
 * through apply.
 */
@SuppressWarnings("Convert2Lambda")
final class ViewProjectBundleStep implements Function {

    private final Context context;
    private final Bundle bundle;

    private ViewProjectBundleStep(final Context _context, final Bundle _bundle) {
        this.context = _context;
        this.bundle = _bundle;
    }

    public static Function create(final Context context, final Bundle bundle) {
        return new ViewProjectBundleStep(context, bundle);
    }

    @Override
    public Object apply(final Object id) {
        // The argument must be a String, or the cast throws ClassCastException. The id becomes
        // the project Uri.
        return IntentUtils.viewProject.apply(this.context).apply(this.bundle)
                .apply(ProjectUtils.getUri((String) id));
    }
}
