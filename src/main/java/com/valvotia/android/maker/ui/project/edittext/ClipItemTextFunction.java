/*
 * Singleton function that casts its input to a clipboard item and returns that item's text.
 * onPause uses it to read the first clip item; any other input type throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.ClipData;

import com.valvotia.internal.common.util.function.Function;

final class ClipItemTextFunction implements Function {
    private static final ClipItemTextFunction INSTANCE = new ClipItemTextFunction();

    private ClipItemTextFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return ((ClipData.Item) input)
                .getText();
    }
}
