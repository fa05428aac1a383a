/*
 * Writes each received String into the one TextView given to of(), adapting setText to the
 * project's Consumer interface.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.widget.TextView;

import com.valvotia.internal.common.util.function.Consumer;

final class TextViewSetter3 implements Consumer {
    private final TextView view;

    private TextViewSetter3(TextView view) {
        this.view = view;
    }

    public static Consumer of(TextView view) {
        return new TextViewSetter3(view);
    }

    /**
     * This updates a view, so Android requires it to run on the main thread.
     */
    @Override public void accept(Object t) {
        view.setText((String) t);
    }
}
