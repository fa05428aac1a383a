package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Supplier;

/**
 * Reads the project's music.language through the supplier, as ProjectDiffs does; each get
 * recomputes.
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
        return ((Project) supplier.get()).getMusic().getLanguage();
    }
}
