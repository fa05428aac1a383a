/*
 * Pulls the Editable out of an RxBinding after-text-change event, so an Rx chain can go from text
 * events to text content.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class AfterTextChangeEditable3 implements Func1 {
    private static final AfterTextChangeEditable3 INSTANCE = new AfterTextChangeEditable3();

    private AfterTextChangeEditable3() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * A stream item of another type makes this cast fail with ClassCastException.
     */
    @Override public Object call(Object o) {
        return ((TextViewAfterTextChangeEvent) o).editable();
    }
}
