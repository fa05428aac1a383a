/*
 * Maps each RxBinding after-text-change event to the Editable it holds, through one shared Func1
 * that has no fields.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class AfterTextChangeEditable6 implements Func1 {
    private static final AfterTextChangeEditable6 INSTANCE = new AfterTextChangeEditable6();

    private AfterTextChangeEditable6() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * Input of any type other than TextViewAfterTextChangeEvent makes this cast throw
     * ClassCastException.
     */
    @Override public Object call(Object o) {
        return ((TextViewAfterTextChangeEvent) o).editable();
    }
}
