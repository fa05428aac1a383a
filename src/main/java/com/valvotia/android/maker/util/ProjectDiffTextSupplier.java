package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Supplier;

/**
 * Passes ProjectDiffs the supplier itself, not its value; each get recomputes.
 */
final class ProjectDiffTextSupplier implements Supplier {

    private final Supplier supplier;

    private ProjectDiffTextSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier create(Supplier supplier) {
        return new ProjectDiffTextSupplier(supplier);
    }

    @Override
    public Object get() {
        return ProjectDiffs.text(supplier);
    }
}
