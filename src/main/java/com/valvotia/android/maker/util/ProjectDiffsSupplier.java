package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Supplier;

final class ProjectDiffsSupplier implements Supplier {
    private final Supplier supplier;

    private ProjectDiffsSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier of(Supplier supplier) {
        return new ProjectDiffsSupplier(supplier);
    }

    @Override
    public Object get() {
        // The read is deferred: the supplier is read on every get(), not once when the wrapper is
        // built.
        return ((Project) supplier.get()).getProduct().getCountry();
    }
}
