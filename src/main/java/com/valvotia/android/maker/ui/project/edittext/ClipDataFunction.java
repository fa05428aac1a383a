package com.valvotia.android.maker.ui.project.edittext;

import android.content.ClipData;

import com.valvotia.internal.common.util.function.Function;

/**
 * Gets the first item of a clip, whose text EditTextActivity reads. This class only casts, so the
 * input must already be a ClipData.
 */
final class ClipDataFunction implements Function {
    private static final ClipDataFunction INSTANCE = new ClipDataFunction();

    private ClipDataFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        return ((ClipData)t).getItemAt(0);
    }
}
