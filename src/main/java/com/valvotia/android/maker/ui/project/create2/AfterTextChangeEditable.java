/*
 * Maps an RxBinding after-text-change event to the Editable it carries, using one shared stateless
 * Func1 instance for an Rx map step.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class AfterTextChangeEditable implements Func1 {
    private static final AfterTextChangeEditable INSTANCE = new AfterTextChangeEditable();

    private AfterTextChangeEditable() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * The cast throws ClassCastException if the stream emits anything but a
     * TextViewAfterTextChangeEvent.
     */
    @Override public Object call(Object o) {
        return ((TextViewAfterTextChangeEvent) o).editable();
    }
}
