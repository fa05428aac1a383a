/*
 * Consumes an Intent by passing it to EditTextView.openSearchWeb, the same as SearchWebConsumer.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class SearchWebIntentConsumer implements Consumer {
    private final EditTextView view;

    private SearchWebIntentConsumer(EditTextView view) {
        this.view = view;
    }

    public static Consumer of(EditTextView view) {
        return new SearchWebIntentConsumer(view);
    }

    @Override
    public void accept(Object t) {
        // The value must be an Intent; any other type throws ClassCastException.
        view.openSearchWeb((Intent)t);
    }
}
