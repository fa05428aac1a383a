package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Supplier;

final class ProjectDiffsValueSupplier implements Supplier {
    private final Supplier supplier;

    private ProjectDiffsValueSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier of(Supplier supplier) {
        return new ProjectDiffsValueSupplier(supplier);
    }

    @Override
    public Object get() {
        // Lazy: the wrapped supplier is read on each get(), so nothing is cached here.
        return ((Project) supplier.get()).getProduct().getBarcode();
    }
}
