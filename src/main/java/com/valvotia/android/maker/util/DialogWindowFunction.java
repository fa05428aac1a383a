/*
 * A stateless singleton Function that maps a MaterialDialog to its Window, the type that
 * WindowConsumer accepts.
 */
package com.valvotia.android.maker.util;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.internal.common.util.function.Function;

final class DialogWindowFunction implements Function {

    private static final DialogWindowFunction INSTANCE = new DialogWindowFunction();

    private DialogWindowFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Any other argument type throws ClassCastException, and a null argument throws
        // NullPointerException at getWindow.
        return ((MaterialDialog) arg).getWindow();
    }
}
