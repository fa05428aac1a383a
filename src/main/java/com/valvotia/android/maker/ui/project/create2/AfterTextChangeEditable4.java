/*
 * Extracts the Editable from each RxBinding after-text-change event; the single static instance is
 * shared because the function keeps no state.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class AfterTextChangeEditable4 implements Func1 {
    private static final AfterTextChangeEditable4 INSTANCE = new AfterTextChangeEditable4();

    private AfterTextChangeEditable4() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * Input must be a TextViewAfterTextChangeEvent, otherwise the cast throws ClassCastException.
     */
    @Override public Object call(Object o) {
        return ((TextViewAfterTextChangeEvent) o).editable();
    }
}
