package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Supplier;

/**
 * Reads the project's id through the supplier, as ProjectDiffs does; each get
 * recomputes.
 */
final class ProjectDiffBaseSupplier implements Supplier {

    private final Supplier supplier;

    private ProjectDiffBaseSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier create(Supplier supplier) {
        return new ProjectDiffBaseSupplier(supplier);
    }

    @Override
    public Object get() {
        return ((Project) supplier.get()).getId();
    }
}
