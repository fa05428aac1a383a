/*
 * Posts each SpannableString it receives to the bound ProjectStatusView through setPostedText.
 */
package com.valvotia.android.maker.widget;

import android.text.SpannableString;

import com.valvotia.internal.common.util.function.Consumer;

final class SpannableStatusConsumer implements Consumer {
    private final ProjectStatusView view;

    private SpannableStatusConsumer(ProjectStatusView view) {
        this.view = view;
    }

    public static Consumer create(ProjectStatusView view) {
        return new SpannableStatusConsumer(view);
    }

    @Override
    public void accept(Object o) {
        // The input must be a SpannableString; a plain String fails the cast.
        view.setPostedText((SpannableString) o);
    }
}
