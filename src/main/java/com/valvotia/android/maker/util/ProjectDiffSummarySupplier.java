package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Supplier;

/**
 * Passes ProjectDiffs the supplier itself, not its value; each get recomputes.
 */
final class ProjectDiffSummarySupplier implements Supplier {

    private final Supplier supplier;

    private ProjectDiffSummarySupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier create(Supplier supplier) {
        return new ProjectDiffSummarySupplier(supplier);
    }

    @Override
    public Object get() {
        return ProjectDiffs.summary(supplier);
    }
}
