/*
 * Supplies a Project on demand by asking the edit-project view for its getAfter value.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Supplier;

final class AfterSupplier implements Supplier<Project> {

    private final EditProjectView view;

    private AfterSupplier(EditProjectView view) {
        this.view = view;
    }

    public static Supplier<Project> create(EditProjectView view) {
        return new AfterSupplier(view);
    }

    @Override
    public Project get() {
        // The view is asked again on every get call, so the result reflects the view's state at
        // call time rather than at creation.
        return view.getAfter();
    }
}
