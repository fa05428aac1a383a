package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Supplier;

/**
 * Reads the project's music.title through the supplier, as ProjectDiffs does; each get
 * recomputes.
 */
final class ProjectDiffLocalSupplier implements Supplier {

    private final Supplier supplier;

    private ProjectDiffLocalSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier create(Supplier supplier) {
        return new ProjectDiffLocalSupplier(supplier);
    }

    @Override
    public Object get() {
        return ((Project) supplier.get()).getMusic().getTitle();
    }
}
