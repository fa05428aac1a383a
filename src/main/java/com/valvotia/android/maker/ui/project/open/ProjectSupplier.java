package com.valvotia.android.maker.ui.project.open;

import com.valvotia.internal.common.util.function.Supplier;

/**
 * Holds no state, so one shared instance serves every caller. Each get() still calls createDefault
 * again.
 */
final class ProjectSupplier implements Supplier {
    private static final ProjectSupplier instance = new ProjectSupplier();

    private ProjectSupplier() {
    }

    public static Supplier getInstance() {
        return instance;
    }

    @Override // com.valvotia.internal.common.util.function.Supplier
    public Object get() {
        return DefaultOpenProjectPresenter.createDefault();
    }
}
