package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Supplier;

final class ProjectDiffsAltSupplier implements Supplier {
    private final Supplier supplier;

    private ProjectDiffsAltSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier of(Supplier supplier) {
        // of() does not check for null; a null supplier throws NullPointerException at get().
        return new ProjectDiffsAltSupplier(supplier);
    }

    @Override
    public Object get() {
        return ((Project) supplier.get()).getMusic().getImage();
    }
}
