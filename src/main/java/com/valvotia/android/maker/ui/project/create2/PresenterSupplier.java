package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Supplier;

final class PresenterSupplier implements Supplier {
    private final DefaultEditProjectPresenter presenter;

    private PresenterSupplier(DefaultEditProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Supplier of(DefaultEditProjectPresenter presenter) {
        return new PresenterSupplier(presenter);
    }

    /**
     * Calls getProject() again on every get(), so nothing is cached between calls.
     */
    @Override public Object get() {
        return presenter.getProject();
    }
}
