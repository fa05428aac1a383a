package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Supplier;

/**
 * Reads the project's name through the supplier, as ProjectDiffs does; each get
 * recomputes.
 */
final class ProjectDiffChangeSupplier implements Supplier {

    private final Supplier supplier;

    private ProjectDiffChangeSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier create(Supplier supplier) {
        return new ProjectDiffChangeSupplier(supplier);
    }

    @Override
    public Object get() {
        return ((Project) supplier.get()).getName();
    }
}
