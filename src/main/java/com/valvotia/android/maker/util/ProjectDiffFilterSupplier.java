/*
 * Wraps a Supplier of Project and returns an Optional, not the raw value, so callers must unwrap
 * the result themselves.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Supplier;

/**
 * Reads the project's context.lyrics.id through the supplier, as ProjectDiffs does; each get
 * recomputes.
 */
final class ProjectDiffFilterSupplier implements Supplier {

    /**
     * Queried again on every get, so a change in what it supplies shows up on the next call.
     */
    private final Supplier supplier;

    private ProjectDiffFilterSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Supplier create(Supplier supplier) {
        return new ProjectDiffFilterSupplier(supplier);
    }

    @Override
    public Object get() {
        // ofNullable guards only the context. A null Project from the supplier throws
        // NullPointerException at getContext, and a non-Project throws ClassCastException.
        return Optional.ofNullable(((Project) supplier.get()).getContext())
                .map(context -> context.getLyrics())
                .map(lyrics -> lyrics.getId());
    }
}
