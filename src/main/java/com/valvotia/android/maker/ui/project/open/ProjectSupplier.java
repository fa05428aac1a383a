package com.valvotia.android.maker.ui.project.open;

import com.valvotia.internal.common.util.function.Supplier;

import rx.Single;

/**
 * Holds no state, so one shared instance serves every caller. Each get() still builds a new error
 * Single for a missing project.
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
        return Single.error(new IllegalArgumentException());
    }
}
