package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Supplier;

final class ProjectDiffsAltSupplier implements Supplier {
    private final Supplier supplier;

    private ProjectDiffsAltSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier of(Supplier supplier) {
        // of() does not check for null; a null supplier reaches ProjectDiffs.supplyAltValue at
        // get().
        return new ProjectDiffsAltSupplier(supplier);
    }

    @Override
    public Object get() {
        return ProjectDiffs.supplyAltValue(supplier);
    }
}
