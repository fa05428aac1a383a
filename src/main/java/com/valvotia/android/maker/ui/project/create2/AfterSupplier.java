package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Supplier;

/**
 * Reads the view's current after value each time get is called, never caching it.
 */
final class AfterSupplier implements Supplier<Object> {

    private final EditProjectView view;

    private AfterSupplier(EditProjectView view) {
        this.view = view;
    }

    public static Supplier<Object> create(EditProjectView view) {
        return new AfterSupplier(view);
    }

    @Override
    public Object get() {
        return view.getAfter();
    }
}
