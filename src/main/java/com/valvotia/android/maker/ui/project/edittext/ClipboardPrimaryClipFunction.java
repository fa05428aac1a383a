/*
 * Turns a ClipboardManager into its current primary clip, which the ClipData helpers in this
 * package can then inspect.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.ClipboardManager;

import com.valvotia.internal.common.util.function.Function;

final class ClipboardPrimaryClipFunction implements Function {
    private static final ClipboardPrimaryClipFunction INSTANCE = new ClipboardPrimaryClipFunction();

    private ClipboardPrimaryClipFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // getPrimaryClip returns null when the clipboard holds nothing, so whatever receives the
        // result must handle null.
        return ((ClipboardManager) t).getPrimaryClip();
    }
}
