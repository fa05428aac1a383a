package com.valvotia.android.maker.ui.project.open;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

/**
 * Adapts openProject to the Function interface for the bound presenter. Any argument that is not a
 * Project fails the cast with ClassCastException.
 */
final class OpenProjectMapper implements Function {
    private final DefaultOpenProjectPresenter presenter;

    private OpenProjectMapper(DefaultOpenProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(DefaultOpenProjectPresenter presenter) {
        return new OpenProjectMapper(presenter);
    }

    @Override // com.valvotia.internal.common.util.function.Function
    public Object apply(Object arg) {
        return presenter.openProject((Project) arg);
    }
}
