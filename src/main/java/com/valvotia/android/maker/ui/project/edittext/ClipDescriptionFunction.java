/*
 * Maps a ClipData to its ClipDescription, the metadata such as MIME types, without reading any of
 * its items.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.ClipData;

import com.valvotia.internal.common.util.function.Function;

final class ClipDescriptionFunction implements Function {
    private static final ClipDescriptionFunction INSTANCE = new ClipDescriptionFunction();

    private ClipDescriptionFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // Any input that is not a ClipData throws ClassCastException here.
        return ((ClipData)t).getDescription();
    }
}
