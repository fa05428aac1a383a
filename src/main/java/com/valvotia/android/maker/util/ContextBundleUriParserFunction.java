/*
 * Holds a Context and a Bundle and feeds each Uri to IntentUtils.viewAccount, applied to the
 * context, then the bundle, then the Uri. ContextBundleMapFunction stops after the bundle.
 */
package com.valvotia.android.maker.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class ContextBundleUriParserFunction implements Function {

    private final Context context;
    private final Bundle bundle;

    private ContextBundleUriParserFunction(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    public static Function create(Context context, Bundle bundle) {
        return new ContextBundleUriParserFunction(context, bundle);
    }

    @Override
    public Object apply(Object arg) {
        // The cast runs after both partial applications, so a non-Uri argument fails only once
        // viewAccount has taken the context and the bundle.
        return IntentUtils.viewAccount.apply(context).apply(bundle).apply((Uri) arg);
    }
}
