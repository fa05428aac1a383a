/*
 * Consumes an Intent by passing it to EditTextView.openSearchWeb; SearchWebIntentConsumer does the
 * same.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class SearchWebConsumer implements Consumer {
    private final EditTextView view;

    private SearchWebConsumer(EditTextView view) {
        this.view = view;
    }

    public static Consumer of(EditTextView view) {
        return new SearchWebConsumer(view);
    }

    @Override
    public void accept(Object value) {
        // The value must be an Intent; any other type throws ClassCastException.
        view.openSearchWeb((Intent) value);
    }
}
