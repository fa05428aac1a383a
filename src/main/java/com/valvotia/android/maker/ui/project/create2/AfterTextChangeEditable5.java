/*
 * Reduces an RxBinding after-text-change event to its Editable, as a stateless Func1 reused
 * through one static instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class AfterTextChangeEditable5 implements Func1 {
    private static final AfterTextChangeEditable5 INSTANCE = new AfterTextChangeEditable5();

    private AfterTextChangeEditable5() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * If the stream carries any other type, this cast throws ClassCastException.
     */
    @Override public Object call(Object o) {
        return ((TextViewAfterTextChangeEvent) o).editable();
    }
}
