/*
 * Wraps a Supplier of Project and returns an Optional, not the raw value, so callers must unwrap
 * the service user themselves.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Supplier;

/**
 * Reads the project's context.service.user through the supplier, as ProjectDiffs does; each get
 * recomputes.
 */
final class ProjectDiffHeadSupplier implements Supplier {

    /**
     * Queried again on every get, so a change in what it supplies shows up on the next call.
     */
    private final Supplier supplier;

    private ProjectDiffHeadSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier create(Supplier supplier) {
        return new ProjectDiffHeadSupplier(supplier);
    }

    @Override
    public Object get() {
        // ofNullable guards only the context. A null Project from the supplier throws
        // NullPointerException at getContext, and a non-Project throws ClassCastException.
        return Optional.ofNullable(((Project) supplier.get()).getContext())
                .map(context -> context.getService())
                .map(service -> service.getUser());
    }
}
