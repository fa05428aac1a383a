/*
 * Shows each String it receives in one TextView, fixed when of() builds the instance, through the
 * project's Consumer interface.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.widget.TextView;

import com.valvotia.internal.common.util.function.Consumer;

final class TextViewSetter implements Consumer {
    private final TextView view;

    private TextViewSetter(TextView view) {
        this.view = view;
    }

    public static Consumer of(TextView view) {
        return new TextViewSetter(view);
    }

    /**
     * This changes a view, so Android requires it to run on the main thread.
     */
    @Override public void accept(Object t) {
        view.setText((String) t);
    }
}
