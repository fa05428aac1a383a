/*
 * Puts each received String into one TextView through the project's Consumer interface; of() fixes
 * which view is used.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.widget.TextView;

import com.valvotia.internal.common.util.function.Consumer;

final class TextViewSetter2 implements Consumer {
    private final TextView view;

    private TextViewSetter2(TextView view) {
        this.view = view;
    }

    public static Consumer of(TextView view) {
        return new TextViewSetter2(view);
    }

    /**
     * Since this touches a view, Android requires the call to be on the main thread.
     */
    @Override public void accept(Object t) {
        view.setText((String) t);
    }
}
