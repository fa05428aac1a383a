/*
 * A stateless singleton Consumer that passes a Window, such as one produced by
 * DialogWindowFunction, to ActivityDialogHelper.readWindow.
 */
package com.valvotia.android.maker.util;

import android.view.Window;

import com.valvotia.internal.common.util.function.Consumer;

final class WindowConsumer implements Consumer {

    private static final WindowConsumer INSTANCE = new WindowConsumer();

    private WindowConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object arg) {
        // Null passes the cast unchanged, while any non-Window argument throws ClassCastException.
        ActivityDialogHelper.readWindow((Window) arg);
    }
}
