/*
 * Turns each after-text-change event from RxBinding into its Editable text, through a single
 * shared Func1 that holds no state.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class AfterTextChangeEditable2 implements Func1 {
    private static final AfterTextChangeEditable2 INSTANCE = new AfterTextChangeEditable2();

    private AfterTextChangeEditable2() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * Any emitted object that is not a TextViewAfterTextChangeEvent makes the cast throw
     * ClassCastException.
     */
    @Override public Object call(Object o) {
        return ((TextViewAfterTextChangeEvent) o).editable();
    }
}
